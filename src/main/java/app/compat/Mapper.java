package app.compat;

import app.functions.Callback;

/**
 * Supplies values of V and also maps a T to a V.
 */
public interface Mapper<T, V> extends ValueSource<V>, Callback<T, V> {
    /**
     * Each mapper exposes a variant that shares its T and V.
     */
    Variant<T, V> getVariant();

    interface Variant<T, V> extends Compat, Callback<T, V> {
    }
}
