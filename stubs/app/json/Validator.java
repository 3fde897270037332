package app.json;

/** Stand-in for DivKit's JSON value validator. */
public interface Validator {

    boolean validate(Object value);
}
