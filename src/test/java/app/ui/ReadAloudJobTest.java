/*
 * Checks reading an article aloud. Stored voice settings reach the TextToSpeech engine, sentences
 * are spoken one after another as each finishes, the audio item pauses and resumes, and stop
 * rewinds to the start. The test holds the fragment's utterance listener and calls onDone itself
 * through done, so every sentence boundary comes from the test. press selects a menu item through
 * the activity, and both helpers let queued work run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import app.billing.PreferenceStore;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadAloudJobTest {
    /**
     * The three sentences of Small steps, in reading order.
     */
    private static final String ONE = "Big changes start with small steps", TWO = "Pick one habit and repeat it daily",
            THREE = "After a month it runs by itself";

    private MainActivity activity;
    private UtteranceProgressListener engine;

    @Before
    public void freshInstall() {
        Device.reset();
    }

    @Test
    public void readsSentenceAfterSentenceWithTheStoredVoiceAndStops() throws Exception {
        PreferenceStore settings = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Pitch level 5 and speed level 3 are stored before the activity starts. They show up as
        // pitch=150 and rate=130 in the engine's hidden parameter bundle, which is read by
        // reflection.
        settings.putIntSetting(5, "voice-pitch");
        settings.putIntSetting(3, "voice-speed");
        activity = Device.startSynced();
        MaterialFragment article = ArticleScreen.open(activity, "Habits", "Small steps");
        TextToSpeech tts = activity.getTts().tts;
        assertEquals("Bundle[{rate=130, pitch=150}]", ReflectionHelpers.getField(tts, "mParams").toString());
        ShadowTextToSpeech speech = shadowOf(tts);
        // the test tells the fragment's listener when a sentence is spoken, as an engine does
        engine = speech.getUtteranceProgressListener();
        // From here on, the held listener hears of finished sentences only from done.
        tts.setOnUtteranceProgressListener(null);

        press(activity.menuHelper.materialAudioItem);
        assertTrue(activity.menuHelper.materialStopItem.isVisible());
        // Finishing ONE makes the fragment speak TWO.
        done();
        assertEquals(List.of(ONE, TWO), speech.getSpokenTextList());
        // pressing it again pauses; the next press reads the cut sentence again
        press(activity.menuHelper.materialAudioItem);
        // The pause stops the engine. On resume TWO is spoken again, then THREE, and the end of
        // the last sentence stops reading and hides the stop item.
        assertTrue(speech.isStopped());
        press(activity.menuHelper.materialAudioItem);
        done();
        done();
        assertEquals(List.of(ONE, TWO, TWO, THREE), speech.getSpokenTextList());
        assertTrue(speech.isStopped());
        assertFalse(activity.menuHelper.materialStopItem.isVisible());

        // stop goes back to the start
        press(activity.menuHelper.materialAudioItem);
        done();
        // Stop, pressed after TWO has started, stops the engine and hides the stop item. The next
        // audio press begins again at ONE.
        press(activity.menuHelper.materialStopItem);
        assertTrue(speech.isStopped());
        assertFalse(activity.menuHelper.materialStopItem.isVisible());
        press(activity.menuHelper.materialAudioItem);
        assertEquals(List.of(ONE, TWO, TWO, THREE, ONE, TWO, ONE), speech.getSpokenTextList());
    }

    private void press(android.view.MenuItem item) {
        activity.onOptionsItemSelected(item);
        Device.idle();
    }

    private void done() {
        engine.onDone("audio");
        Device.idle();
    }
}
