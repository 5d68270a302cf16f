/*
 * Finishes a download in two steps on different threads. doInBackground marks the task completed,
 * copies the downloader's file path into it and writes it to the shared TaskStore. onPostExecute
 * then passes the download id and path to the callback. Because the row is saved first, code run
 * from the callback already finds the task among completed rows.
 */
package app.download;

import android.os.AsyncTask;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Records a finished task as completed in the TaskStore off the main thread, then tells one
 * callback on the main thread.
 */
public class CompletionNotifier extends AsyncTask<Void, Void, Void> {
    public final TaskDispatchListener listener;
    public final DownloadTask task;
    public final BaseDownloadTask baseTask;
    public final TaskCallback callback;

    public CompletionNotifier(TaskDispatchListener listener, DownloadTask task, BaseDownloadTask baseTask,
                              TaskCallback callback) {
        this.listener = listener;
        this.task = task;
        this.baseTask = baseTask;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        task.state = DownloadTask.STATE_COMPLETED;
        // The path is taken from the downloader's task so the stored row points at the file
        // actually written.
        task.savePath = baseTask.getPath();
        DownloadManager.getInstance().getTaskStore().save(task);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        callback.onCompleted(baseTask.getDownloadId(), baseTask.getPath());
    }
}
