/*
 * Persists download tasks as rows keyed by task id. save writes a subset of DownloadTask's fields
 * and findByStatus rebuilds tasks from exactly those columns, so any field not stored comes back
 * at its Java default. Table creation and upgrades run lazily, when getWritableDatabase or
 * getReadableDatabase first opens the file.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SQLite record of download tasks, so finished downloads are found again after a restart.
 */
public class TaskStore extends SQLiteOpenHelper {
    public static final String TABLE = "download_task";
    public final Map<String, String> headers;
    public final UpgradeCallback upgradeCallback;

    /**
     * When dbVersion is higher than the version stored in the file, opening the database calls
     * onUpgrade; the table name and file name are fixed here.
     */
    public TaskStore(Context context, int dbVersion, Map<String, String> headers, UpgradeCallback upgradeCallback) {
        super(context, "download.db", null, dbVersion);
        this.headers = headers;
        this.upgradeCallback = upgradeCallback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns must match both the keys put in save and the names read in findByStatus; a
        // name missing here makes those calls fail.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, url TEXT, original_url TEXT,"
                + " save_path TEXT, file_name TEXT, name TEXT, icon TEXT, md5 TEXT, extra TEXT, cover TEXT,"
                + " type INTEGER, state INTEGER, resource_id INTEGER, sub_id INTEGER, category INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With no callback an upgrade changes nothing, and the existing table keeps its old
        // columns.
        if (upgradeCallback != null) {
            upgradeCallback.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /** Inserts the task or replaces the row with its id. */
    public void save(DownloadTask t) {
        ContentValues v = new ContentValues();
        v.put("id", t.id);
        v.put("url", t.url);
        v.put("original_url", t.originalUrl);
        v.put("save_path", t.savePath);
        v.put("file_name", t.fileName);
        v.put("name", t.name);
        v.put("icon", t.icon);
        v.put("md5", t.md5);
        v.put("extra", t.extra);
        v.put("cover", t.cover);
        v.put("type", t.type);
        v.put("state", t.state);
        v.put("resource_id", t.resourceId);
        v.put("sub_id", t.subId);
        v.put("category", t.category);
        // id is the primary key, so saving a task twice leaves one row with the latest values;
        // this is how a task's state moves to completed.
        getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the task's row; false when there was none. */
    public boolean deleteTask(int id) {
        // delete returns the number of rows removed; since id is the primary key that is 0 or 1.
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public void remove(int id) {
        deleteTask(id);
    }

    /** Tasks in the given state, e.g. DownloadTask.STATE_COMPLETED. */
    public List<DownloadTask> findByStatus(int state) {
        List<DownloadTask> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, "state = ?",
                new String[]{String.valueOf(state)}, null, null, null)) {
            while (c.moveToNext()) {
                DownloadTask t = new DownloadTask();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent,
                // for example after an upgrade that left the table in another shape.
                t.id = c.getInt(c.getColumnIndexOrThrow("id"));
                t.url = c.getString(c.getColumnIndexOrThrow("url"));
                t.originalUrl = c.getString(c.getColumnIndexOrThrow("original_url"));
                t.savePath = c.getString(c.getColumnIndexOrThrow("save_path"));
                t.fileName = c.getString(c.getColumnIndexOrThrow("file_name"));
                t.name = c.getString(c.getColumnIndexOrThrow("name"));
                t.icon = c.getString(c.getColumnIndexOrThrow("icon"));
                t.md5 = c.getString(c.getColumnIndexOrThrow("md5"));
                t.extra = c.getString(c.getColumnIndexOrThrow("extra"));
                t.cover = c.getString(c.getColumnIndexOrThrow("cover"));
                t.type = c.getInt(c.getColumnIndexOrThrow("type"));
                t.state = c.getInt(c.getColumnIndexOrThrow("state"));
                t.resourceId = c.getInt(c.getColumnIndexOrThrow("resource_id"));
                t.subId = c.getInt(c.getColumnIndexOrThrow("sub_id"));
                t.category = c.getInt(c.getColumnIndexOrThrow("category"));
                list.add(t);
            }
        }
        return list;
    }
}
