/*
 * Declares no fields or methods of its own and implements z0.d_2.
 */
package app.room.invalidation;

public final class QueryInterceptorProgram implements z0.d_2 {
}
