package schema;

/** Stand-in for a DivKit model companion: its set of defaults. */
public final class ChainSchema {

    public static final DefaultSet DEFAULTS = new DefaultSet();
}
