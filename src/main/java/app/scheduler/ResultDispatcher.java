/*
 * Hands a task's result to onSuccess, unless the task's cancelled flag is set by the time this
 * runs.
 */
package app.scheduler;

public class ResultDispatcher implements Runnable {

    public final Object result;

    public final TaskCallback owner;
    public ResultDispatcher(TaskCallback taskCallback, Object value) {
        owner = taskCallback;
        result = value;
    }

    @Override
    public void run() {
        if (!owner.cancelled.get()) {
            owner.onSuccess(result);
        }
    }
}
