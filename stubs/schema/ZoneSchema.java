package schema;

import values.TypedValue;

/** Stand-in for a DivKit model companion: its schema and its mode default slot. */
public final class ZoneSchema {

    public static final SchemaSpec SPEC = new SchemaSpec();

    public static final class Defaults {
        public static final TypedValue<ModeType> MODE = new TypedValue<>();
    }
}
