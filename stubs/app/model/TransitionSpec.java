package app.model;

import app.expression.Expression;

import java.util.List;

/** Stand-in for DivKit's animation model: kind, scales, children, duration and curve. */
public class TransitionSpec {

    public enum Type { FADE, TRANSLATE, SCALE, NATIVE, SET, NO_ANIMATION }

    public enum Curve { LINEAR, EASE, EASE_IN, EASE_OUT, EASE_IN_OUT }

    public Expression<Type> type;
    public Expression<Double> inScale;
    public Expression<Double> outScale;
    public List<TransitionSpec> children;
    public Expression<Long> duration;
    public Expression<Curve> interpolator;
}
