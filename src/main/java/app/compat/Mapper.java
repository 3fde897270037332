/*
 * Declares a property type that is also a one-argument function, whose getVariant returns a
 * matching Variant over the same types.
 */
package app.compat;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface Mapper<T, V> extends KProperty<V>, Function1<T, V> {
    Variant<T, V> getVariant();

    interface Variant<T, V> extends Compat<V>, Function1<T, V> {
    }
}
