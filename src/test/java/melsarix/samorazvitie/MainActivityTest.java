/*
 * Tests that MainActivity fills its main screen from the first sync and keeps a single main screen
 * when restored. The first test starts with an empty list and goes to settings and back, checking
 * that only one connectivity receiver is left registered. It then plays the connectivity
 * broadcast, the due alarms and the queued jobs, in that order, and reads the list. The second
 * test saves the activity's state into a Bundle, tears the activity down and builds a new one from
 * that Bundle.
 */
package melsarix.samorazvitie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import app.model.ArticleItem;
import app.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshInstall() {
        Device.reset();
    }

    @Test
    public void mainScreenFillsFromTheFirstSync() throws Exception {
        Device.serve(new File("stubs/server/articles.json"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("Main");
        // Setting up the activity does not put the served articles on the list; they show up only
        // after the steps below.
        assertEquals(0, main.contentAdapter.getCount());
        // the view rebuilt on coming back registers its receiver again, in place of the one it had
        shadowOf(activity).clickMenuItem(R.id.item_settings);
        Device.idle();
        activity.onBackPressed();
        Device.idle();
        // The count covers every receiver the application holds, not just this activity's, keeping
        // those whose filter has the connectivity action.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)).count());

        // Each step drains the looper before the next, so the broadcast's work has run before the
        // alarms fire and the alarms' work before the jobs run.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.idle();
        Device.fireAlarms();
        Device.runJobs();

        List<String> names = new ArrayList<>();
        for (ArticleItem item : main.contentAdapter.items) {
            names.add(item.name);
        }
        assertEquals(List.of("All articles", "Random article", "Habits", "Focus", "Health"), names);
        // Entry 0 carries 7, the same count of undeleted articles that ReminderJobTest reads from
        // the database after syncing this file.
        assertEquals(7, main.contentAdapter.getItem(0).count);
        assertEquals(android.view.View.GONE, main.refreshLayout.getVisibility());
    }

    @Test
    public void activityRestoredFromSavedStateKeepsOneMainScreen() {
        Bundle state = new Bundle();
        // The first activity is set up, its state saved, then taken down. The second build then
        // gets a Bundle that holds the fragment manager's saved fragments, and a count of 1 means
        // none was added on top of the restored one.
        Robolectric.buildActivity(MainActivity.class).setup().saveInstanceState(state).pause().stop().destroy();
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        Device.idle();
        assertEquals(1, restored.getSupportFragmentManager().getFragments().size());
    }
}
