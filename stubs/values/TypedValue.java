package values;

/** Stand-in for DivKit's typed constant expression that holds a model default. */
public final class TypedValue<T> {
}
