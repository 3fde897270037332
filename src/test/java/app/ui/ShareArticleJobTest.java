/*
 * Opens Deep work in Focus on a reset, synced install and selects the share menu item. It then
 * inspects the next activity the application was asked to start: a chooser wrapping an ACTION_SEND
 * intent.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareArticleJobTest {

    @Before
    public void freshInstall() {
        Device.reset();
    }

    @Test
    public void shareSendsTheTitleAndText() throws Exception {
        MainActivity activity = Device.startSynced();
        ArticleScreen.open(activity, "Focus", "Deep work");
        activity.onOptionsItemSelected(activity.menuHelper.materialShareItem);

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The subject carries the article title and the text carries its body sentences.
        assertEquals("Deep work", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Work without interruptions for an hour. Close the mail. Turn off the phone. See how much gets done.",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
