package schema;

import app.expression.Expression;

/** Stand-in for DivKit's font model: its style expression. */
public class FontSchema {

    public Expression<StyleOption> style;
}
