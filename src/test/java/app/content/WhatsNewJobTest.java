/*
 * Launches MainActivity under Robolectric and clicks the what's-new menu item. It then expects the
 * dialog text that Shown reports to equal the whats_new_text string resource.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;
import melsarix.samorazvitie.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsNewJobTest {

    @Test
    public void whatsNewItemShowsItsDialog() {
        Device.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The order reset, build, idle, click is kept: Device is reset before the activity exists
        // and idled once setup is done, before the menu item is clicked.
        Device.idle();
        shadowOf(activity).clickMenuItem(R.id.item_whatsnew);
        assertEquals(activity.getString(R.string.whats_new_text), Shown.dialog());
    }
}
