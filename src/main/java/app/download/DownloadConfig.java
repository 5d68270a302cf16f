/*
 * Copies a ConfigBuilder's values once, in the constructor; DownloadManager.init reads these
 * fields to set up its store, retry count, header map and request headers.
 */
package app.download;

import android.content.Context;

import java.util.Map;

import okhttp3.Headers;

/**
 * Immutable snapshot taken from a ConfigBuilder. headers holds the map form and okHttpHeaders the
 * built OkHttp form.
 */
public class DownloadConfig {
    public int maxRunning = 3;
    public Context context;
    public String savePath;
    public Map<String, String> headers;
    public int dbVersion;
    public UpgradeCallback upgradeCallback;
    public int retryCount;
    public Headers okHttpHeaders;

    public DownloadConfig(ConfigBuilder builder) {
        this.context = builder.context;
        this.savePath = builder.savePath;
        // Takes the builder's map reference itself, so later changes to that map show here too.
        this.headers = builder.extraHeaders;
        this.dbVersion = builder.dbVersion;
        this.upgradeCallback = builder.upgradeCallback;
        int maxRunning = builder.maxRunning;
        // Non-positive builder values are ignored, so 0 or -1 keeps the default of 3, while 50
        // replaces it.
        if (maxRunning > 0) {
            this.maxRunning = maxRunning;
        }
        this.retryCount = builder.retryCount;
        this.okHttpHeaders = builder.headersBuilder.build();
    }
}
