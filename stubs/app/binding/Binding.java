package app.binding;

/**
 * Stand-in for a library interface under an R8 name (no public equivalent) that Compat joins. No
 * member is asked for.
 */
public interface Binding<R> {
}
