package ads;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the ads SDK's copy of Guava's trusted future (R8-named): a Guava AbstractFuture that
 * the helpers of this package complete, fail or point at another future.
 */
public abstract class BaseFuture extends AbstractFuture<Object> {

    final boolean follow(ListenableFuture<?> future) {
        return setFuture(future);
    }

    final boolean fail(Throwable failure) {
        return setException(failure);
    }
}
