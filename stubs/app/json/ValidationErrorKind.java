package app.json;

/** Stand-in for DivKit's parsing exception reason. */
public enum ValidationErrorKind {
    MISSING_VALUE, INVALID_VALUE, TYPE_MISMATCH, MISSING_TEMPLATE, MISSING_VARIABLE
}
