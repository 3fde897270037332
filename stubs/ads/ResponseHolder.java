package ads;

import adsinternal.ResultListener;

/**
 * Stand-in for an ads SDK internal (the SDK can't be had): holds the request a response answers.
 */
public class ResponseHolder {
    public final Request request;

    public ResponseHolder(ResultListener listener) {
        this.request = new Request(listener);
    }

    /** A request and the listener that hears its result. */
    public static final class Request {
        public final ResultListener listener;

        public Request(ResultListener listener) {
            this.listener = listener;
        }
    }
}
