package ads;

import java.util.concurrent.Callable;

/** Stand-in for the ads SDK's callable that a CallableFuture runs (R8-named). */
public interface FutureCallable extends Callable<Object> {
}
