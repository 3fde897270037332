package ads;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the ads SDK's copy of Guava's callback listener (R8-named): run once the future is
 * done, it hands the value to onSuccess or the failure to onFailure.
 */
public final class CallbackRunner implements Runnable {
    private final ListenableFuture<?> future;
    private final FutureCallback<Object> callback;

    public CallbackRunner(ListenableFuture<?> future, FutureCallback<Object> callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = Futures.getDone(future);
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
