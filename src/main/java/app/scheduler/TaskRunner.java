package app.scheduler;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs TaskCallbacks on TaskScheduler threads and delivers their results on the main looper.
 */
public class TaskRunner {
    public static final SafeHandler mainHandler = new SafeHandler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newCachedThreadPool(Schedulers.defaultFactory);

    public static void execute(TaskCallback callback) {
        // Reset so a callback cancelled earlier can be run again.
        callback.cancelled.set(false);
        executor.execute(new SafeTaskRunner(callback));
    }

    /** Drops the callback's pending outcome and calls onCancel. */
    public static void cancel(TaskCallback callback) {
        // The flag is set before onCancel so a job finishing afterwards no longer posts its
        // outcome.
        callback.cancelled.set(true);
        callback.onCancel();
    }
}
