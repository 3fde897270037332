package ads;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the ads SDK's copy of Guava's async catching future (R8-named): once run after its
 * input is done, it holds the input's value; on a failure of the given type it follows the future
 * the fallback returns, and any other failure is kept.
 */
public final class TypedAsyncFunctionFuture extends BaseFuture implements Runnable {
    private final ObservableFuture input;
    private final Class exceptionType;
    private final AsyncValueFunction fallback;

    public TypedAsyncFunctionFuture(ObservableFuture input, Class exceptionType, AsyncValueFunction fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
    }

    @Override
    public void run() {
        try {
            set(Futures.getDone(input));
        } catch (ExecutionException e) {
            try {
                if (!exceptionType.isInstance(e.getCause())) {
                    throw e.getCause();
                }
                setFuture(fallback.apply(e.getCause()));
            } catch (Throwable t) {
                setException(t);
            }
        } catch (RuntimeException e) {
            setException(e);
        }
    }
}
