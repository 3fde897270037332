package app.compat;

import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty.Accessor;

/**
 * Joins Accessor and KFunction so one type argument R serves both.
 */
public interface Compat<R> extends Accessor<R>, KFunction<R> {
}
