package ads;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the ads SDK's copy of Guava's transform future (R8-named): once run after its input
 * is done, it holds the function applied to the input's value, or the input's (or the function's)
 * failure.
 */
public final class FunctionFuture extends BaseFuture implements Runnable {
    private final ListenableFuture<?> input;
    private final Function<Object, Object> function;

    public FunctionFuture(ListenableFuture<?> input, Function<Object, Object> function) {
        this.input = input;
        this.function = function;
    }

    @Override
    public void run() {
        // A cancelled input makes getDone throw CancellationException, so this output fails with
        // it, whereas Guava's transform cancels its output instead.
        try {
            set(function.apply(Futures.getDone(input)));
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (RuntimeException | Error e) {
            setException(e);
        }
    }
}
