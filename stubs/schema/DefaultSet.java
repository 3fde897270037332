package schema;

/** Stand-in for a DivKit model's group of default values. */
public final class DefaultSet {
}
