/*
 * Plain static fields with no setters or checks; each holds whatever was last assigned, and until
 * then Java's default of 0, false or null, so language starts as not chosen.
 */
package app.billing;

/** The app's global state, shared by the activity, its screens and the helpers. */
public final class AppConstants {

    /** Interface language: 1 Russian, 2 English, 0 not chosen yet. */
    public static int language;

    public static boolean premium;

    public static boolean nightMode;

    /** Back-stack tag of the screen in front ("Main", "Category", "Material", ...). */
    public static String currentScreen;

    /** Offset added to the list text sizes (setting "sizeList"). */
    public static int textSizeOffset;

    /** Width in pixels of a billboard placeholder. */
    public static int screenWidth;

    public static boolean hideFontScroll;
}
