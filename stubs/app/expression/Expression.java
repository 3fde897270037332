package app.expression;

/** Stand-in for DivKit's expression: a value that is worked out against a resolver. */
public abstract class Expression<T> {

    public abstract T evaluate(ExpressionResolver resolver);
}
