/*
 * Receives database version upgrades; DownloadManager passes it through DownloadConfig into
 * TaskStore.
 */
package app.download;

import android.database.sqlite.SQLiteDatabase;

public interface UpgradeCallback {
    /**
     * 版本更新
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
