package schema;

/** Stand-in for the DivKit type helper a model companion holds. */
public final class SchemaSpec {
}
