package validation;

import java.util.List;

/** Stand-in for DivKit's list validator. */
public interface ListValidator {

    boolean isValid(List list);
}
