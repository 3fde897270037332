package schema;

import values.TypedValue;

/** Stand-in for a DivKit model companion: its default value slot. */
public final class GroupSchema {

    public static final TypedValue<Integer> DEFAULT_VALUE = new TypedValue<>();
}
