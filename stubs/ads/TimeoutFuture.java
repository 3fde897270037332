package ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for the ads SDK's copy of Guava's timeout future (R8-named): its TimeoutTrigger gives it
 * the input's outcome or a timeout. Once it is done its timer is cancelled, and a cancelled output
 * cancels the input.
 */
public final class TimeoutFuture extends BaseFuture {
    final ListenableFuture<?> input;
    public volatile ScheduledFuture<?> timer;

    public TimeoutFuture(ListenableFuture<?> input) {
        this.input = input;
    }

    @Override
    protected void afterDone() {
        if (timer != null) {
            timer.cancel(false);
        }
        if (isCancelled()) {
            input.cancel(wasInterrupted());
        }
    }
}
