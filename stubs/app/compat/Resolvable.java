package app.compat;

/**
 * Stand-in for a library interface under an R8 name (no public equivalent): Compat's R side. No
 * member is asked for.
 */
public interface Resolvable<R> {
}
