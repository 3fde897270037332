/*
 * Drives the About screen of MainActivity under Robolectric. Its link views and rating bar must
 * each start an activity for its address, and the share menu item must start a chooser around a
 * send intent. When no app can handle a request, the host shows a snackbar instead. Each test
 * starts from a reset device, with the screen opened through the menu.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;
import melsarix.samorazvitie.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {
    private MainActivity activity;
    private AboutFragment about;

    @Before
    public void openAbout() throws Exception {
        // Clears the state a previous test left before the activity is built.
        Device.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what start-up has queued before the menu is clicked.
        Device.idle();
        shadowOf(activity).clickMenuItem(R.id.item_about);
        Device.idle();
        about = (AboutFragment) activity.getSupportFragmentManager().findFragmentByTag("About");
    }

    @Test
    public void linksAndRatingOpenTheirPagesAndShareSharesTheApp() {
        ShadowActivity shadow = shadowOf(activity);
        about.instagramView.performClick();
        assertEquals("https://instagram.com/example.account", shadow.getNextStartedActivity().getDataString());
        about.policyView.performClick();
        assertEquals("https://app-site.example/policy", shadow.getNextStartedActivity().getDataString());
        // Changing the rating alone opens the store page; no button press is needed.
        about.ratingBar.setRating(5);
        assertEquals("market://details?id=melsarix.samorazvitie", shadow.getNextStartedActivity().getDataString());
        // Every page opened, so no error snackbar was shown.
        assertNull(Shown.snackbar(activity));

        assertTrue(activity.menuHelper.aboutShareItem.isVisible());
        shadow.clickMenuItem(R.id.item_about_share);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Download the app: https://play.google.com/store/apps/details?id=melsarix.samorazvitie",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoAppToOpenThemTheHostShowsNotFound() {
        // Makes startActivity fail for any intent that no installed activity resolves, which here
        // means every one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.instagramView.performClick();
        assertEquals("No browser found", Shown.snackbar(activity));
        about.ratingBar.setRating(4);
        assertEquals("Google Play not found", Shown.snackbar(activity));
        about.policyView.performClick();
        assertEquals("No browser found", Shown.snackbar(activity));
        // Nothing was started, because each attempt failed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
