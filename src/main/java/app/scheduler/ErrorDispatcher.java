/*
 * Delivers a task's failure to its callback. The cancelled flag is checked when this runs, so a
 * task cancelled after posting reports nothing.
 */
package app.scheduler;

public class ErrorDispatcher implements Runnable {
    public final Throwable error;
    public final TaskCallback owner;
    public ErrorDispatcher(TaskCallback taskCallback, Throwable error) {
        owner = taskCallback;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.cancelled.get()) {
            return;
        }
        owner.onFail(error);
    }
}
