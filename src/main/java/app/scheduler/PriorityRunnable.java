/*
 * Lowers the running thread to background priority, then runs the wrapped task on that same
 * thread.
 */
package app.scheduler;

public final class PriorityRunnable implements Runnable {
    public Runnable target;
    public PriorityRunnable(Runnable runnable) {
        target = runnable;
    }
    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        target.run();
    }
}
