package app.support;

import ads.AdSettings;

/**
 * Stand-in for the ads SDK's shared settings holder (an R8-named library class): the ad settings,
 * guarded by its lock. They stay null until something sets them, which counts as not in test mode.
 */
public final class SharedSettings {
    public final Object lock = new Object();
    public AdSettings adSettings;

    public AdSettings getAdSettings() {
        synchronized (lock) {
            return adSettings;
        }
    }
}
