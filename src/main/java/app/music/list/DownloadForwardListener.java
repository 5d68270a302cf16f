/*
 * Wraps another TaskCallback around one download. Progress, pending and completion events pass
 * straight through to the delegate. An error first shows a toast through the loader's context and
 * drops the task from the DownloadManager, then forwards the error.
 */
package app.music.list;

import com.aliyun.common.utils.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.TaskCallback;

public class DownloadForwardListener extends TaskCallback {
    public final MusicLoader loader;
    public final TaskCallback delegate;
    public final DownloadTask downloadModel;

    public DownloadForwardListener(MusicLoader loader, TaskCallback delegate, DownloadTask downloadModel) {
        this.loader = loader;
        this.delegate = delegate;
        this.downloadModel = downloadModel;
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        ToastUtil.showToast(loader.context, 2131820918);
        // The task is removed from the manager and from its task store, both by downloadModel.id,
        // before the delegate hears of the error.
        DownloadManager.getInstance().removeTask(downloadModel.id);
        DownloadManager.getInstance().getTaskStore().remove(downloadModel.id);
        delegate.onError(task, e);
    }

    @Override
    public void onCompleted(int taskId, String path) {
        delegate.onCompleted(taskId, path);
    }

    @Override
    public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int percent) {
        delegate.onProgress(taskId, soFarBytes, totalBytes, speed, percent);
    }

    @Override
    public void onPending(int taskId, long soFarBytes, long totalBytes, int percent) {
        delegate.onPending(taskId, soFarBytes, totalBytes, percent);
    }
}
