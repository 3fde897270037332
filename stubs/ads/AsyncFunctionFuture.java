package ads;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the ads SDK's copy of Guava's async transform future (R8-named): once run after its
 * input is done, it follows the future the function returns for the input's value, or holds the
 * input's (or the function's) failure.
 */
public final class AsyncFunctionFuture extends BaseFuture implements Runnable {
    private final ListenableFuture<?> input;
    private final AsyncFunction<Object, Object> function;

    public AsyncFunctionFuture(ListenableFuture<?> input, AsyncFunction<Object, Object> function) {
        this.input = input;
        this.function = function;
    }

    @Override
    public void run() {
        try {
            setFuture(function.apply(Futures.getDone(input)));
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (Throwable t) {
            // A cancelled input leaves this failed with a CancellationException, while Guava's
            // transform future is cancelled instead.
            setException(t);
        }
    }
}
