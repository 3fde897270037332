/*
 * Declares no fields or methods of its own and implements z0.b_2.
 */
package app.room.invalidation;

public final class InterceptingDatabase implements z0.b_2 {
}
