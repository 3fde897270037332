package keys;

import adconfig.AdUnits;

/** Keys the screens share. */
public final class Keys {

    /** The ad units, created when an ad is first requested. */
    public static AdUnits adUnits;
}
