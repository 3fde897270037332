package fullscreen;

/** Stand-in for AdMob's interstitial load callback (the ad SDK is not rebuilt here). */
public abstract class FullscreenAdLoadCallback {

    public abstract void onAdLoaded(FullscreenAd ad);

    /**
     * AdMob passes a LoadAdError here; this stub passes a plain message.
     */
    public abstract void onAdFailedToLoad(String error);
}
