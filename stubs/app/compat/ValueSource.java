package app.compat;

/**
 * Stand-in for a library interface under an R8 name (no public equivalent): Mapper's V side. No
 * member is asked for.
 */
public interface ValueSource<V> {
}
