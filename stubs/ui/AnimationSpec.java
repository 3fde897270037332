package ui;

import app.expression.Expression;

/**
 * Stand-in for DivKit's animation model (R8-named): the kind of animation and its two values, each
 * an expression; a value may be null.
 */
public final class AnimationSpec {
    public final Expression<Kind> type;
    public final Expression<Double> primaryValue;
    public final Expression<Double> secondaryValue;

    public AnimationSpec(Expression<Kind> type, Expression<Double> primaryValue, Expression<Double> secondaryValue) {
        this.type = type;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public enum Kind {
        FADE, SLIDE, SCALE, NATIVE, SET, NONE
    }
}
