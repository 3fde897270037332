package ads;

import com.google.common.util.concurrent.AsyncFunction;

/** Stand-in for the ads SDK's copy of Guava's AsyncFunction (R8-named); it is Guava's. */
public interface AsyncValueFunction extends AsyncFunction<Object, Object> {
}
