package ads;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the common part of the ads SDK's copies of Guava's catching futures (R8-named):
 * once run after its input is done, it holds the input's value; a failure of the given type goes
 * to recover, and any other failure is kept.
 */
public abstract class CatchingFuture extends BaseFuture implements Runnable {
    private final ListenableFuture<?> input;
    private final Class exceptionType;

    CatchingFuture(ListenableFuture<?> input, Class exceptionType) {
        this.input = input;
        this.exceptionType = exceptionType;
    }

    /** Completes this future from the fallback of a caught failure. */
    abstract void recover(Throwable failure) throws Exception;

    @Override
    public final void run() {
        try {
            set(Futures.getDone(input));
        } catch (ExecutionException e) {
            try {
                if (!exceptionType.isInstance(e.getCause())) {
                    throw e.getCause();
                }
                recover(e.getCause());
            } catch (Throwable t) {
                setException(t);
            }
        } catch (RuntimeException e) {
            setException(e);
        }
    }
}
