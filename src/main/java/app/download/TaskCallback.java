/*
 * Receiver for TaskDispatchListener events; onPending and onError are optional no-ops, while
 * onProgress and onCompleted must be implemented.
 */
package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * onPending is delivered for both the pending and the connected events, with the bytes already
 * present.
 */
public abstract class TaskCallback {

    /**
     * 进度队列中
     */
    public void onPending(int taskId, long soFarBytes, long totalBytes, int percent) {

    }

    /**
     * 下载过程中，进度更新的回调
     */
    public abstract void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int percent);

    /**
     * 下载完成的回调，这里只给了文件路径
     */
    public abstract void onCompleted(int taskId, String path);

    /**
     * 执行任务错误的时候调用
     */
    public void onError(BaseDownloadTask task, Throwable e) {
    }
}
