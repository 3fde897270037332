/*
 * Opens settings from the activity menu on a reset device and checks that each control writes its
 * value to the config preferences and changes what the app shows. settings looks the fragment up
 * by its tag each time, because a theme change replaces it with a new instance. Seek bars are
 * moved with setProgress followed by a direct onStopTrackingTouch call, since a SeekBar reports
 * the end of tracking only for a touch.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.MenuItem;

import app.billing.AppConstants;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;
import melsarix.samorazvitie.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void openSettings() throws Exception {
        Device.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idle();
        activity.onOptionsItemSelected(activity.menuHelper.settingsItem);
        Device.idle();
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = activity.getSharedPreferences("config", 0);
    }

    private SettingsFragment settings() {
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("Settings");
    }

    @Test
    public void eachThemeIsStoredRecoloursTheBarAndRebuildsTheScreen() {
        // views, bars and backgrounds are parallel arrays indexed by theme - 1, for stored theme
        // values 1 to 6.
        int[] views = {R.id.textViewLight, R.id.textViewDark, R.id.textViewLime, R.id.textViewSea,
                R.id.textViewNight, R.id.textViewCrimson};
        int[] bars = {0xff292929, 0xff222222, 0xff5ea13d, 0xff039be5, 0xff292929, 0xffb71c1c};
        int[] backgrounds = {0xfffafafa, 0xff303030, 0xfff1f8e9, 0xffe1f5fe, 0xff000000, 0xffffebee};
        for (int theme = 1; theme <= 6; theme++) {
            SettingsFragment before = settings();
            // The click goes to the fragment shown before it, which the theme change then
            // replaces.
            before.getView().findViewById(views[theme - 1]).performClick();
            Device.idle();

            assertEquals(theme, prefs.getInt("theme", 0));
            // The bar colour is read by reflection from the mBackground field of the action bar
            // container. It must equal colorPrimary of the rebuilt theme.
            Object bar = ReflectionHelpers.getField(activity.findViewById(androidx.appcompat.R.id.action_bar_container), "mBackground");
            assertEquals(bars[theme - 1], ((ColorDrawable) bar).getColor());
            TypedValue primary = new TypedValue();
            activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
            assertEquals(bars[theme - 1], primary.data);
            // A new fragment shows the theme's selection and background while the back stack still
            // holds one entry, so the rebuild replaces the screen rather than stacking a second
            // Settings.
            assertNotSame(before, settings());
            assertTrue(settings().getView().findViewById(views[theme - 1]).isSelected());
            assertEquals(backgrounds[theme - 1], ((ColorDrawable) settings().getView().getBackground()).getColor());
            assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
            assertEquals("Settings", activity.getSupportActionBar().getTitle());
            assertTrue(activity.menuHelper.notificationItem.isVisible());
        }
    }

    @Test
    public void fontSizesAndVoiceAreStored() {
        SettingsFragment settings = settings();
        // There is no message at first, so each message below comes from the control just changed.
        assertNull(Shown.snackbar(activity));

        // Spinner position 2 is stored as font 3.
        settings.fontSpinner.setSelection(2);
        assertEquals("Font changed", Shown.snackbar(activity));
        assertEquals(3, prefs.getInt("font", 0));

        settings.materialSizeBar.setProgress(5);
        settings.onStopTrackingTouch(settings.materialSizeBar);
        // Text size divided by scaledDensity gives sp. Progress 5 shows the article label at 21 sp
        // and progress 3 shows the list label at 17 sp. The list value also becomes the shared
        // textSizeOffset.
        assertEquals(21f, settings.materialSizeLabel.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(5, prefs.getInt("sizeMaterial", 0));
        settings.listSizeBar.setProgress(3);
        settings.onStopTrackingTouch(settings.listSizeBar);
        assertEquals(17f, settings.listSizeLabel.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(3, prefs.getInt("sizeList", 0));
        assertEquals(3, AppConstants.textSizeOffset);

        settings.pitchBar.setProgress(4);
        settings.onStopTrackingTouch(settings.pitchBar);
        settings.speedBar.setProgress(6);
        settings.onStopTrackingTouch(settings.speedBar);
        assertEquals(4, prefs.getInt("voice-pitch", 0));
        assertEquals(6, prefs.getInt("voice-speed", 0));
        // Each voice bar speaks the hello string once, so there are two utterances in all.
        assertEquals(2, shadowOf(activity.tts.tts).getSpokenTextList().size());
        assertEquals(activity.getString(R.string.hello), shadowOf(activity.tts.tts).getLastSpokenText());
    }

    @Test
    public void readingTempoRefusesEmptyAndUnderFifty() {
        SettingsFragment settings = settings();
        settings.wordCountInput.setText("");
        settings.saveButton.performClick();
        assertEquals("Write the number", Shown.snackbar(activity));

        settings.wordCountInput.setText("30");
        settings.saveButton.performClick();
        assertEquals("Not less than 50", Shown.snackbar(activity));
        // 30 is refused and the field is set to the minimum, 50, but nothing is stored until a
        // valid value is saved.
        assertEquals("50", settings.wordCountInput.getText().toString());
        assertFalse(prefs.contains("words"));

        settings.wordCountInput.setText("120");
        settings.saveButton.performClick();
        assertEquals("Reading tempo saved", Shown.snackbar(activity));
        assertEquals(120, prefs.getInt("words", 0));
    }

    @Test
    public void notificationItemSwitchesNotificationsOffAndOn() {
        MenuItem item = activity.menuHelper.notificationItem;
        assertTrue(item.isVisible());
        shadowOf(activity).clickMenuItem(R.id.item_settings_notification);
        assertEquals("Notifications disabled", Shown.snackbar(activity));
        // The default passed to getBoolean is the opposite of the expected value, so a missing key
        // fails the check.
        assertEquals(false, prefs.getBoolean("notification", true));
        assertEquals(R.drawable.ic_notification, shadowOf(item.getIcon()).getCreatedFromResId());

        shadowOf(activity).clickMenuItem(R.id.item_settings_notification);
        assertEquals("Notifications enabled", Shown.snackbar(activity));
        assertEquals(true, prefs.getBoolean("notification", false));
        assertEquals(R.drawable.ic_notification_active, shadowOf(item.getIcon()).getCreatedFromResId());
    }
}
