/*
 * Takes a TaskRunner in its constructor and keeps no state.
 */
package app.scheduler;

public class SchedulerFactory {
    public SchedulerFactory(TaskRunner taskRunner) {
    }
}
