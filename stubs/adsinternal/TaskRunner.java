package adsinternal;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Stand-in for the ads SDK's task executor (R8-named): a pool of the given number of daemon threads. */
public final class TaskRunner extends ScheduledThreadPoolExecutor {

    public TaskRunner(int threads) {
        super(threads, new ThreadFactoryBuilder().setDaemon(true).build());
    }
}
