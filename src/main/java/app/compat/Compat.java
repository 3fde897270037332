package app.compat;

import app.binding.Binding;

/**
 * Joins Resolvable and Binding so one type argument R serves both.
 */
public interface Compat<R> extends Resolvable<R>, Binding<R> {
}
