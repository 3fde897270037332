/*
 * Forwards the interstitial's load outcome to the listener held by an InterstitialLoader. That
 * listener is called without a check, so it must be set before the ad reports back.
 */
package ads;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

/** Tells the loader's listener whether the Yandex interstitial loaded. */
public final class InterstitialEvents implements InterstitialAdEventListener {
    public final InterstitialLoader loader;

    public InterstitialEvents(InterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded() {
        loader.listener.onLoaded();
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        // The error's details are dropped, so the listener only learns that loading failed.
        loader.listener.onFailed();
    }
}
