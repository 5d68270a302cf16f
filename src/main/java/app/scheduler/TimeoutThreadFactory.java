/*
 * Works like the default factory, but names its background threads TaskScheduler timeoutThread #1,
 * #2 and so on, with a counter of its own.
 */
package app.scheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TimeoutThreadFactory implements ThreadFactory {
    public final AtomicInteger counter = new AtomicInteger(1);
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new PriorityRunnable(runnable), "TaskScheduler timeoutThread #" + counter.getAndIncrement());
    }
}
