package app.music.list;

import com.aliyun.common.utils.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.TaskCallback;

/**
 * Wraps a callback and cleans up the download record on failure.
 */
public class DownloadForwardListener extends TaskCallback {
    public final MusicLoader loader;
    public final TaskCallback delegate;
    public final DownloadTask downloadModel;

    public DownloadForwardListener(MusicLoader loader, TaskCallback delegate, DownloadTask downloadModel) {
        this.loader = loader;
        this.delegate = delegate;
        this.downloadModel = downloadModel;
    }

    /**
     * The task and its stored record are removed before forwarding, so a retry enqueues a fresh
     * download.
     */
    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        ToastUtil.showToast(loader.context, 2131820918);
        DownloadManager.getInstance().removeTask(downloadModel.id);
        DownloadManager.getInstance().getTaskStore().remove(downloadModel.id);
        delegate.onError(task, e);
    }

    @Override
    public void onCompleted(int videoId, String path) {
        delegate.onCompleted(videoId, path);
    }

    @Override
    public void onProgress(int videoId, long done, long total, long speed, int speedKB) {
        delegate.onProgress(videoId, done, total, speed, speedKB);
    }

    @Override
    public void onPending(int videoId, long done, long total, int pendingCount) {
        delegate.onPending(videoId, done, total, pendingCount);
    }
}
