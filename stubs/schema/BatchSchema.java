package schema;

import app.init.ConfigValidator;

/** Stand-in for a DivKit model companion: its items validator (non-empty list, kind 4). */
public final class BatchSchema {

    public static final ConfigValidator VALIDATOR = new ConfigValidator(4);
}
