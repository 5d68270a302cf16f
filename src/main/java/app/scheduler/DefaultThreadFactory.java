/*
 * Creates worker threads that drop to background priority and are numbered from 1, for example
 * TaskScheduler  #1 and then #2.
 */
package app.scheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DefaultThreadFactory implements ThreadFactory {

    public final AtomicInteger counter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(new PriorityRunnable(task), "TaskScheduler  #" + counter.getAndIncrement());
    }
}
