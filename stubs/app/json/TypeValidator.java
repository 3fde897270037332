package app.json;

/** Stand-in for DivKit's validator of a "type" field: a non-empty string. */
public final class TypeValidator implements Validator {

    /**
     * The kind is ignored.
     */
    public TypeValidator(int kind) {
    }

    @Override
    public boolean validate(Object value) {
        return value instanceof String && !((String) value).isEmpty();
    }
}
