/*
 * Plain settings holder that DownloadConfig copies in its constructor; DownloadManager.init fills
 * it and raises maxRunning from 1 to 50.
 */
package app.download;

import android.content.Context;

import java.util.Map;

import okhttp3.Headers;

public class ConfigBuilder {

    // 下载最大并发数
    public int maxRunning = 1;
    // 请求头
    public Map<String, String> extraHeaders;
    public int dbVersion = 1; //数据库版本
    public UpgradeCallback upgradeCallback;
    public Context context;
    public int retryCount = 3;
    // 保存路径
    public String savePath;
    public Headers.Builder headersBuilder;

    public ConfigBuilder(Context context) {
        this.context = context;
        // Starts empty; DownloadConfig builds it into okHttpHeaders, which startTask adds to each
        // download request.
        headersBuilder = new Headers.Builder();
    }

}
