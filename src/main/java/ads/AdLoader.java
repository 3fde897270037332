/*
 * Shared state of one interstitial load: LoadCallback writes the loaded ad here and then calls
 * listener, so listener must be set before loading starts.
 */
package ads;

import android.content.Context;

import fullscreen.FullscreenAd;

import hosts.AdListener;

/** Holds the AdMob interstitial the article screen loads, and who is told of it. */
public final class AdLoader {
    public final Context context;
    public FullscreenAd ad;
    public AdListener listener;

    public AdLoader(Context context) {
        this.context = context;
    }
}
