/*
 * Drives MainActivity under Robolectric to check two things. The action bar title, subtitle and
 * AppConstants.currentScreen must follow the fragment back stack. A night-mode configuration
 * change must rebuild the main screen with matching action bar colours. Device.reset runs before
 * each test, and Device.idle runs after each user action because work posted to the main looper
 * runs only when the looper is moved on.
 */
package melsarix.samorazvitie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.billing.AppConstants;
import app.storage.ArticleDao;
import app.ui.NoteFragment;
import app.work.ValuesWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BackNavigationJobTest {

    @Before
    public void freshInstall() {
        Device.reset();
    }

    /**
     * Idles after the press so the back-stack pop and the title updates are done before the caller
     * asserts.
     */
    private static void back(MainActivity activity) {
        activity.onBackPressed();
        Device.idle();
    }

    @Test
    public void titlesFollowTheBackStackAndTheNoteCategorySubtitleClearsOnLeaving() throws Exception {
        MainActivity activity = Device.startSynced();
        // Adds one note after the sync, so the Notes list has a row at position 0 to click.
        new ArticleDao(activity).insert(new ValuesWrapper(1).noteValues(1, "Start today", null), "note");
        ActionBar bar = activity.getSupportActionBar();

        shadowOf(activity).clickMenuItem(R.id.item_note);
        Device.idle();
        Device.idle();
        NoteFragment notes = (NoteFragment) activity.getSupportFragmentManager().findFragmentByTag("Note");
        // Opening the note gives the title Habits, with the note's category Notes as subtitle.
        notes.adapter.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Device.idle();
        assertEquals("Habits", bar.getTitle());
        assertEquals("Notes", bar.getSubtitle());

        // Settings shows no subtitle. The back presses then undo each step: Habits with Notes,
        // then the Notes list with currentScreen "Note", then the main screen with "Main".
        shadowOf(activity).clickMenuItem(R.id.item_settings);
        Device.idle();
        assertEquals("Settings", bar.getTitle());
        assertNull(bar.getSubtitle());

        back(activity);
        assertEquals("Habits", bar.getTitle());
        assertEquals("Notes", bar.getSubtitle());
        back(activity);
        assertEquals("Notes", bar.getTitle());
        assertNull(bar.getSubtitle());
        assertEquals("Note", AppConstants.currentScreen);
        back(activity);
        assertEquals("Self-development", bar.getTitle());
        assertEquals("Main", AppConstants.currentScreen);
    }

    @Test
    public void nightModeChangeRebuildsTheMainScreenWithTheDarkActionBar() {
        // The theme preference is committed before the activity is built, so it is already set
        // when the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putInt("theme", 4).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Device.idle();
        Fragment main = activity.getSupportFragmentManager().findFragmentByTag("Main");
        // Opening About puts an entry on the back stack, so the rebuild can be seen to clear it
        // (count 0) and to replace the Main fragment (assertNotSame).
        shadowOf(activity).clickMenuItem(R.id.item_about);
        Device.idle();

        // setQualifiers changes the resources' configuration, and configurationChange hands that
        // configuration to the running activity.
        RuntimeEnvironment.setQualifiers("+night");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        Device.idle();
        assertTrue(AppConstants.nightMode);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNotSame(main, activity.getSupportFragmentManager().findFragmentByTag("Main"));
        assertEquals("Self-development", activity.getSupportActionBar().getTitle());
        assertEquals("Main", AppConstants.currentScreen);
        // The night bar colour is 0xff222222; going back to notnight turns nightMode off and gives
        // 0xff039be5.
        assertBar(activity, 0xff222222);

        RuntimeEnvironment.setQualifiers("+notnight");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        Device.idle();
        assertEquals(false, AppConstants.nightMode);
        assertBar(activity, 0xff039be5);
    }

    /**
     * Checks both the action bar container's background, read by reflection from its mBackground
     * field, and the theme's colorPrimary. A colour that reaches only one of the two fails the
     * check.
     */
    private static void assertBar(MainActivity activity, int color) {
        Object bar = ReflectionHelpers.getField(activity.findViewById(androidx.appcompat.R.id.action_bar_container), "mBackground");
        assertEquals(color, ((ColorDrawable) bar).getColor());
        TypedValue primary = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(color, primary.data);
    }
}
