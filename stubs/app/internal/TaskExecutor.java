package app.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Stand-in for the Play services ads background executor: a pool of the given core size. */
public class TaskExecutor extends ScheduledThreadPoolExecutor {

    public TaskExecutor(int threads) {
        super(threads);
    }
}
