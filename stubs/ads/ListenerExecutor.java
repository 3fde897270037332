package ads;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Stand-in for the ads SDK's copy of Guava's rejection-propagating executor (R8-named): runs tasks
 * on the given executor, and when that executor rejects one the output future fails with the
 * rejection instead of never finishing.
 */
public final class ListenerExecutor implements Executor {
    private final Executor executor;
    private final BaseFuture output;

    public ListenerExecutor(Executor executor, BaseFuture output) {
        this.executor = executor;
        this.output = output;
    }

    @Override
    public void execute(Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            output.fail(e);
        }
    }
}
