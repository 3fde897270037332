package ads;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's ad executor handle (R8-named): runs tasks on the executor it wraps. */
public final class AdExecutor implements Executor {
    private final Executor executor;

    public AdExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
