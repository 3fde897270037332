package ads;

import java.util.concurrent.Callable;

/**
 * Stand-in for the ads SDK's copy of Guava's future task (R8-named): run by an executor, it holds
 * what the callable returns, or what it throws.
 */
public final class CallableFuture extends BaseFuture implements Runnable {
    private final Callable<Object> callable;

    public CallableFuture(Callable<Object> callable) {
        this.callable = callable;
    }

    @Override
    public void run() {
        // The callable runs even if this was cancelled first, and cancel(true) interrupts nothing,
        // unlike Guava's future task.
        try {
            set(callable.call());
        } catch (Throwable t) {
            setException(t);
        }
    }
}
