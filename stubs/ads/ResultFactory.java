package ads;

/**
 * Stand-in for an ads SDK internal (the SDK can't be had): makes the result handed to a request's
 * listener.
 */
public final class ResultFactory {

    private ResultFactory() {
    }

    public static Result create(int code, String message, Object detail) {
        return new Result(code, message);
    }

    /** A result: its code and, where known, a message. */
    public static final class Result {
        public final int code;
        public final String message;

        Result(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
