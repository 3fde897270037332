/*
 * Follows the ad counter through repeated article openings. The test checks the "block-ad" value
 * in the "config" preferences, whether an interstitial is loaded, and which ad is shown when the
 * article is left. The static fill switches on InterstitialAd and FullscreenAd decide whether each
 * ad source answers with an ad.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.billing.AppConstants;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import fullscreen.FullscreenAd;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {
    private MainActivity activity;

    @Before
    public void freshInstall() {
        // Each test starts from a fresh install, with no stored counter.
        Device.reset();
    }

    @Test
    public void theSeventhCountedOpeningShowsAnInterstitialOnLeaving() throws Exception {
        activity = Device.startSynced();
        // From here on, an interstitial request gets an ad.
        InterstitialAd.fill = true;
        ArticleScreen.open(activity, "Habits", "Small steps");
        MaterialFragment article = openTimes(6);
        // Seven openings bring the counter to 7 but have not loaded an interstitial.
        assertNull(article.interstitialLoader.ad);
        assertEquals(7, blockAd());

        // offline no ad is asked for, and the counter waits
        Device.setOnline(false);
        article = openTimes(1);
        assertNull(article.interstitialLoader.ad);
        assertEquals(7, blockAd());

        // AdMob has no fill: the Yandex interstitial, asked for 2 s later, is shown on leaving
        Device.setOnline(true);
        // Back online, one more opening loads the interstitial; showing it on leaving sets the
        // counter back to 1.
        article = openTimes(1);
        leave();
        assertTrue(article.interstitialLoader.ad.shown);
        assertEquals(1, blockAd());

        // Once FullscreenAd also fills, it is the adLoader's ad that is shown on leaving, and no
        // interstitial is loaded.
        FullscreenAd.fill = true;
        ArticleScreen.open(activity, null, "Small steps");
        article = openTimes(6);
        assertEquals(7, blockAd());
        leave();
        assertTrue(article.adLoader.ad.shown);
        assertNull(article.interstitialLoader.ad);
        assertEquals(1, blockAd());
    }

    /** Leaves the article on screen and opens it again, the given times; waits for the ads each time. */
    private MaterialFragment openTimes(int times) {
        // Stays null when times is 0.
        MaterialFragment article = null;
        for (int i = 0; i < times; i++) {
            leave();
            // A null category means the category list is already on screen after leave.
            article = ArticleScreen.open(activity, null, "Small steps");
            for (int wait = 0; wait < 6; wait++) {
                Device.idle();
            }
        }
        return article;
    }

    /**
     * Returns -1 when the key is absent, so an unset counter can't pass for a real count.
     */
    private int blockAd() {
        return activity.getSharedPreferences("config", 0).getInt("block-ad", -1);
    }

    /** Back to the category; a note sheet the tip has opened is closed first. */
    private void leave() {
        // Presses back at most twice, and not at all when the article is not on screen; the shared
        // currentScreen is read again after each idle.
        for (int i = 0; i < 2 && "Material".equals(AppConstants.currentScreen); i++) {
            activity.onBackPressed();
            Device.idle();
        }
    }
}
