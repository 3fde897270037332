package flags;

import ads.Flags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ads SDK's flag store (R8-named): the current value of each flag by key. The
 * defaults keep ads off: no executor override, uncached settings, no app-open preloading, and
 * preloading only in test mode.
 */
public final class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    private FlagStore() {
        values.put(Flags.SEQUENTIAL_EXECUTOR, false);
        values.put(Flags.SHARED_EXECUTOR, false);
        values.put(Flags.CACHED_SETTINGS, false);
        values.put(Flags.APP_OPEN_PRELOAD_COUNT, 0);
        values.put(Flags.APP_OPEN_NEEDS_TEST_MODE, true);
    }
}
