package ads;

/** Stand-in for the ads SDK's flag definitions (R8-named): the keys AdsCore reads in the FlagStore. */
public final class Flags {
    public static final String SEQUENTIAL_EXECUTOR = "ads:sequential_executor";
    public static final String SHARED_EXECUTOR = "ads:shared_executor";
    public static final String CACHED_SETTINGS = "ads:cached_settings";
    public static final String APP_OPEN_PRELOAD_COUNT = "ads:app_open:preload_count";
    public static final String APP_OPEN_NEEDS_TEST_MODE = "ads:app_open:needs_test_mode";
}
