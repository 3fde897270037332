/*
 * Tests of the premium menu item and the stored premium setting. With no subscription details yet,
 * a click shows no dialog at first. Once the details are set, the offer appears within two seconds
 * of main-looper time. Offline, the click gives a snackbar instead, and a stored value that is
 * passed or malformed is refused and removed when the app starts.
 */
package melsarix.samorazvitie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.billing.AppConstants;

import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PremiumJobTest {

    @Before
    public void freshInstall() throws Exception {
        Device.reset();
    }

    /**
     * Drains the looper after setup, so work posted while the activity starts has run before a
     * test looks at the screen.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idle();
        return activity;
    }

    @Test
    public void onlineWithoutDetailsConnectsAndShowsTheOfferOnceTheyCome() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.item_premium);
        // At the click, the billing object holds no details yet, and no dialog shows.
        assertNull(Shown.dialog());

        // what the billing client hands on when the store answers with the subscription
        activity.billing.premiumDetails = new SkuDetails(
                "{\"productId\":\"premium\",\"type\":\"subs\",\"price\":\"$1.99\",\"subscriptionPeriod\":\"P1M\"}");
        // Moves the main looper's clock two seconds, running what falls due in that time; the
        // offer is expected to show within it, now that the details are set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The message is built from the JSON's price and subscriptionPeriod fields: $1.99 and P1M.
        assertEquals("Premium removes the ads: $1.99 for P1M.", Shown.dialog());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        // Clicking the positive button does not make the app premium by itself: the flag is still
        // false after the looper drains.
        assertFalse(AppConstants.premium);
    }

    @Test
    public void offlineShowsNoInternet() {
        Device.setOnline(false);
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.item_premium);
        assertEquals("No internet connection", Shown.snackbar(activity));
        assertNull(Shown.dialog());
    }

    @Test
    public void passedOrMalformedStoredExpiryLeavesTheAppUnpaidAndIsCleared() {
        Device.setOnline(false);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        // 1600000000000 (September 2020) in the stored form, and a value with letters outside it
        for (String stored : new String[] {"QmTkkkkkkkkxoFQFkkk", "premium"}) {
            prefs.edit().putString("premium", stored).commit();
            start();
            assertFalse(AppConstants.premium);
            assertFalse(prefs.contains("premium"));
        }
    }
}
