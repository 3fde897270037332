package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Stand-in for the Yandex interstitial ad (the ad SDK is not rebuilt here). No ad network answers,
 * so a load fails with "no fill" unless {@link #fill} is set; the answer comes on the main looper.
 * Showing a loaded ad only marks it shown.
 */
public final class InterstitialAd {
    /** Whether a load brings an ad. */
    public static boolean fill;

    public boolean shown;
    private boolean loaded;
    private InterstitialAdEventListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped here, while the Yandex SDK loads ads for the ad unit set this way.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new AdRequestError());
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown = loaded;
    }
}
