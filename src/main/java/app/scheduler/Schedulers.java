/*
 * Holds one shared instance of each thread factory, so thread numbering counts across every user.
 */
package app.scheduler;

import java.util.concurrent.ThreadFactory;

public abstract class Schedulers {
    public static final ThreadFactory defaultFactory = new DefaultThreadFactory();
    public static final ThreadFactory timeoutFactory = new TimeoutThreadFactory();
}
