package melsarix.samorazvitie;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;

import app.model.ArticleItem;
import app.ui.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(0, main.contentAdapter.getCount());

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.idle();
        Device.fireAlarms();
        Device.runJobs();

        List<String> names = new ArrayList<>();
        for (ArticleItem item : main.contentAdapter.items) {
            names.add(item.name);
        }
        assertEquals(List.of("All articles", "Random article", "Habits", "Focus", "Health"), names);
        assertEquals(7, main.contentAdapter.getItem(0).count);
        assertEquals(android.view.View.GONE, main.refreshLayout.getVisibility());
    }
}
