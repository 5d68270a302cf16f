/*
 * Relays FileDownloader events for one task id to a list of TaskCallbacks plus an optional single
 * callback, computing percent and speed on the way. Pause, completion and error each pass through
 * startNext, which frees the task's slot in DownloadManager.runningTasks and starts the oldest
 * queued task, so the manager's concurrency cap is kept moving by these events. Speed is measured
 * against the byte count and time recorded at connection.
 */
package app.download;

import android.os.AsyncTask;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class TaskDispatchListener extends FileDownloadListener {

    /**
     * Copy-on-write, so addListener and startTask can add callbacks while an event is iterating
     * the list.
     */
    public CopyOnWriteArrayList<TaskCallback> callbacks;
    /**
     * Extra callback, notified after every callback in the list.
     */
    public TaskCallback callback;

    /**
     * 上次下载了多少
     */
    public long lastSoFar;
    /**
     * 上次下载时间
     */
    public long lastTime;


    public TaskDispatchListener() {
        // 确保下载管理器已初始化
        DownloadManager.getInstance();
        this.callbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * Polls under the manager's monitor, the same lock held by its synchronized pauseTask and
     * removeWaiting, so a queue removal and this poll don't interleave.
     */
    public final void startNext(int clearTaskId) {
        DownloadManager.getInstance().removeRunning(clearTaskId);
        DownloadTask next;
        synchronized (DownloadManager.getInstance()) {
            next = DownloadManager.getInstance().waitingTasks.poll();
        }
        if (next != null) {
            // Goes back through startTask, which runs the task now that a slot is free, or queues
            // it again if the cap is still reached.
            DownloadManager.getInstance().startTask(next.id, null);
        }
    }

    public void notifyPaused(int taskId, long soFarBytes, long totalBytes) {
        startNext(taskId);
    }

    public void notifyStarted(int taskId) {
    }


    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        //[0, 100]
        int percent = (totalBytes != 0 ? (int) ((float) soFarBytes / totalBytes * 100) : 0);
        for (TaskCallback callback : callbacks) {
            if (callback != null) {
                callback.onPending(task.getDownloadId(), soFarBytes, totalBytes, percent);
            }
        }
        if (this.callback != null) {
            this.callback.onPending(task.getDownloadId(), soFarBytes, totalBytes, percent);
        }
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        //[0, 100]
        int percent = (totalBytes != 0 ? (int) ((float) soFarBytes / totalBytes * 100) : 0);
        for (TaskCallback callback : callbacks) {
            if (callback != null) {
                callback.onPending(task.getDownloadId(), soFarBytes, totalBytes, percent);
            }
        }
        if (this.callback != null) {
            this.callback.onPending(task.getDownloadId(), soFarBytes, totalBytes, percent);
        }
        // Baseline for speed; it is set only here, so progress reports an average since
        // connection, not since the previous progress event.
        lastSoFar = soFarBytes;
        lastTime = System.currentTimeMillis();
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        //[0, 100]
        int percent = (totalBytes != 0 ? (int) ((float) soFarBytes / totalBytes * 100) : 0);

        // 下载速度：字节/秒
        long second = (System.currentTimeMillis() - lastTime) / 1000;
        if (second == 0) second++;
        // Example: 1000 bytes at connection and 12000 bytes 5.5 s later gives 5 whole seconds and
        // 2200 bytes/s; under one second the divisor becomes 1.
        long speed = (soFarBytes - lastSoFar) / second;

        for (TaskCallback callback : callbacks) {
            if (callback != null) {
                callback.onProgress(task.getDownloadId(), soFarBytes, totalBytes, speed, percent);
            }
        }
        if (this.callback != null) {
            this.callback.onProgress(task.getDownloadId(), soFarBytes, totalBytes, speed, percent);
        }
    }

    @Override
    public void blockComplete(BaseDownloadTask task) {

    }

    @Override
    public void completed(BaseDownloadTask task) {
        for (TaskCallback callback : callbacks) {
            if (callback != null) {
                // Tasks never registered through prepareTask, or already removed, get no list
                // notification.
                DownloadTask downloadTask = DownloadManager.getInstance().getTask(task.getId());
                if (downloadTask != null) {
                    // Each list callback is notified through a CompletionNotifier on AsyncTask's
                    // serial executor, while the single callback below gets onCompleted directly.
                    new CompletionNotifier(this, downloadTask, task, callback).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                }
            }
        }
        if (this.callback != null) {
            this.callback.onCompleted(task.getDownloadId(), task.getPath());
        }
        // After a completion, as after an error, the next queued task starts.
        startNext(task.getDownloadId());
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Library pauses take the same notifyPaused path as pauses of queued tasks, so the slot is
        // freed either way.
        notifyPaused(task.getDownloadId(), soFarBytes, totalBytes);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        task.getLargeFileTotalBytes();
        task.getLargeFileSoFarBytes();
        for (TaskCallback callback : callbacks) {
            if (callback != null) {
                callback.onError(task, e);
            }
        }
        if (this.callback != null) {
            this.callback.onError(task, e);
        }
        // Frees the slot so a failed task doesn't hold up the queue.
        startNext(task.getDownloadId());
    }

    @Override
    public void warn(BaseDownloadTask task) {
    }

}
