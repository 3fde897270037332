package schema;

/** Stand-in for a DivKit model's mode type. */
public final class ModeType {
}
