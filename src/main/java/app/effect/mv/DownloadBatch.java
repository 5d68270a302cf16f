package app.effect.mv;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;
import app.download.TaskCallback;

/**
 * Collects prepared downloads with their callbacks and starts them through the DownloadManager,
 * which queues those beyond its running limit.
 */
public class DownloadBatch {
    public final List<BaseDownloadTask> tasks = new ArrayList<>();

    public void add(BaseDownloadTask task, TaskCallback callback) {
        // The callback is registered before start, so no early event is missed.
        DownloadManager.getInstance().addListener(task.getId(), callback);
        tasks.add(task);
    }

    /** Starts the tasks added since the last start. */
    public void start() {
        for (BaseDownloadTask task : tasks) {
            DownloadManager.getInstance().startTask(task.getId(), null);
        }
        // Cleared so a second start does not restart the same tasks.
        tasks.clear();
    }
}
