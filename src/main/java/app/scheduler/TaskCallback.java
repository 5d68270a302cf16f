package app.scheduler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A job for TaskRunner: doInBackground runs on a worker thread, onSuccess or onFail on the main
 * thread unless the job was cancelled first.
 */
public abstract class TaskCallback {
    /**
     * Checked only after doInBackground returns; cancelling does not interrupt the running work.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public abstract Object doInBackground();

    public abstract void onSuccess(Object result);

    public void onFail(Throwable throwable) {
    }

    public void onCancel() {
    }

    /** Runs the job on the calling thread and posts its outcome to the main thread. */
    public void runTask() {
        Runnable outcome;
        try {
            // Any Throwable, including errors, becomes the failure outcome instead of escaping the
            // worker.
            outcome = new ResultDispatcher(this, doInBackground());
        } catch (Throwable e) {
            outcome = new ErrorDispatcher(this, e);
        }
        if (!cancelled.get()) {
            TaskRunner.mainHandler.post(outcome);
        }
    }
}
