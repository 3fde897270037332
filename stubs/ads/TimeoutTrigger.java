package ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the ads SDK's copy of Guava's timeout firing task (R8-named). Run when the input is
 * done, it hands the input's outcome to the output; run by the timer first, it fails the output
 * with a TimeoutException and cancels the input. Whichever runs second changes nothing.
 */
public final class TimeoutTrigger implements Runnable {
    private final TimeoutFuture output;

    public TimeoutTrigger(TimeoutFuture output) {
        this.output = output;
    }

    @Override
    public void run() {
        ListenableFuture<?> input = output.input;
        if (input.isDone()) {
            output.follow(input);
        } else if (output.fail(new TimeoutException("Timed out: " + input))) {
            // Reached only when fail returns true, whereas Guava's timeout task cancels the input
            // whether or not the output took the timeout failure.
            input.cancel(true);
        }
    }
}
