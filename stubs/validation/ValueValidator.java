package validation;

/** Stand-in for DivKit's value validator. */
public interface ValueValidator {

    boolean accept(Object value);
}
