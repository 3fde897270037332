package keys;

import adconfig.AdUnits;

/**
 * Holder of the key groups the screens use. The calls left in the code only check that a group is
 * there; each accessor returns the one shared holder.
 */
public final class Keys {
    private static final Keys INSTANCE = new Keys();

    /** The ad units, created when an ad is first requested. */
    public static AdUnits adUnits;

    public static Keys prefs() {
        return INSTANCE;
    }

    public static Keys tables() {
        return INSTANCE;
    }

    public static Keys urls() {
        return INSTANCE;
    }

    public static Keys actions() {
        return INSTANCE;
    }

    public static Keys changes() {
        return INSTANCE;
    }

    public static Keys utterances() {
        return INSTANCE;
    }
}
