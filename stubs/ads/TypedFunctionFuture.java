package ads;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the ads SDK's copy of Guava's catching future (R8-named): a failure of the given
 * type is handed to the fallback, whose result it holds.
 */
public final class TypedFunctionFuture extends CatchingFuture {
    private final Function<Object, Object> fallback;

    public TypedFunctionFuture(ListenableFuture<?> input, Class exceptionType, Function<Object, Object> fallback) {
        super(input, exceptionType);
        this.fallback = fallback;
    }

    @Override
    void recover(Throwable failure) {
        set(fallback.apply(failure));
    }
}
