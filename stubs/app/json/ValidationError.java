package app.json;

/** Stand-in for DivKit's parsing exception: a message and its reason. */
public class ValidationError extends RuntimeException {

    public final ValidationErrorKind kind;

    public ValidationError(ValidationErrorKind kind, String message) {
        super(message);
        this.kind = kind;
    }
}
