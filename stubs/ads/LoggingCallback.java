package ads;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Stand-in for the ads SDK's logging future callback (R8-named): a failure is logged as a warning
 * with its message; a value is not logged.
 */
public final class LoggingCallback implements FutureCallback<Object> {
    private final String message;

    public LoggingCallback(String message) {
        this.message = message;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable failure) {
        Log.w("Ads", message, failure);
    }
}
