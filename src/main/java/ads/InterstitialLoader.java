/*
 * Shared state of the fallback interstitial: the ad object, the listener that InterstitialEvents
 * reports to, and the context they are built with.
 */
package ads;

import android.content.Context;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import hosts.AdListener;

/** Holds the Yandex interstitial the article screen falls back to, and who is told of it. */
public final class InterstitialLoader {
    public final Context context;
    public InterstitialAd ad;
    public AdListener listener;

    public InterstitialLoader(Context context) {
        this.context = context;
    }
}
