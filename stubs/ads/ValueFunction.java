package ads;

import com.google.common.base.Function;

/** Stand-in for the ads SDK's copy of Guava's Function (R8-named); it is Guava's. */
public interface ValueFunction extends Function<Object, Object> {
}
