/*
 * One eagerly created instance: data() and instance() return that same object, so either call
 * gives identical results.
 */
package app.core;

/**
 * Holder of the app's key groups. The calls left in the code only check that a group is there;
 * each accessor returns the one shared holder.
 */
public final class AppHolder {

    private static final AppHolder INSTANCE = new AppHolder();

    public static AppHolder data() {
        return INSTANCE;
    }

    public static AppHolder instance() {
        return INSTANCE;
    }
}
