package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.AdsRequest;

/**
 * Stand-in for AdMob's interstitial ad (the ad SDK is not rebuilt here). No ad network answers,
 * so a load fails with "no fill" unless {@link #fill} is set; the answer comes on the main looper,
 * as the SDK's does. Showing an ad only marks it shown.
 */
public final class FullscreenAd {
    /** Whether a load brings an ad. */
    public static boolean fill;

    public boolean shown;

    /**
     * The ad unit id and the request are ignored here, while AdMob loads for that unit with that
     * request.
     */
    public static void load(Context context, String adUnitId, AdsRequest request, FullscreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onAdLoaded(new FullscreenAd());
            } else {
                callback.onAdFailedToLoad("no fill");
            }
        });
    }

    public void show(Activity activity) {
        shown = true;
    }
}
