/*
 * Runnable adapter that runs its callback's task body through runTask.
 */
package app.scheduler;

public class SafeTaskRunner implements Runnable {
    public final TaskCallback owner;
    public SafeTaskRunner(TaskCallback callback){
        owner = callback;
    }
    @Override
    public void run() {
        owner.runTask();
    }
}
