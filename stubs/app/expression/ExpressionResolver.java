package app.expression;

/** Stand-in for DivKit's expression resolver: what an expression is evaluated against. */
public interface ExpressionResolver {
}
