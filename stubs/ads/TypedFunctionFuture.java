package ads;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the ads SDK's copy of Guava's catching future (R8-named): once run after its input
 * is done, it holds the input's value; a failure of the given type is handed to the fallback,
 * whose result it holds, and any other failure is kept.
 */
public final class TypedFunctionFuture extends BaseFuture implements Runnable {
    private final ObservableFuture input;
    private final Class exceptionType;
    private final ValueFunction fallback;

    public TypedFunctionFuture(ObservableFuture input, Class exceptionType, ValueFunction fallback) {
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
                set(fallback.apply(e.getCause()));
            } catch (Throwable t) {
                setException(t);
            }
        } catch (RuntimeException e) {
            setException(e);
        }
    }
}
