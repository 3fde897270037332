/*
 * Completes an AdLoader's load by writing the result into the loader before its listener is told,
 * so the listener can read loader.ad at once.
 */
package ads;

import fullscreen.FullscreenAd;
import fullscreen.FullscreenAdLoadCallback;

/** Keeps a loaded AdMob interstitial, or drops it, and tells the loader's listener. */
public final class LoadCallback extends FullscreenAdLoadCallback {
    public final AdLoader loader;

    public LoadCallback(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(FullscreenAd ad) {
        loader.ad = ad;
        loader.listener.onLoaded();
    }

    @Override
    public void onAdFailedToLoad(String error) {
        // A failure clears any ad kept from an earlier load, so loader.ad is null whenever the
        // last load failed.
        loader.ad = null;
        loader.listener.onFailed();
    }
}
