package ads;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the ads SDK's copy of Guava's async catching future (R8-named): on a failure of the
 * given type it follows the future the fallback returns.
 */
public final class TypedAsyncFunctionFuture extends CatchingFuture {
    private final AsyncFunction<Object, Object> fallback;

    public TypedAsyncFunctionFuture(ListenableFuture<?> input, Class exceptionType, AsyncFunction<Object, Object> fallback) {
        super(input, exceptionType);
        this.fallback = fallback;
    }

    @Override
    void recover(Throwable failure) throws Exception {
        setFuture(fallback.apply(failure));
    }
}
