package schema;

/** Stand-in for a DivKit model companion: the schema it describes. */
public final class KeySchema {

    public static final SchemaSpec SPEC = new SchemaSpec();
}
