/*
 * Holds the reading position of the article's speech and stops it. pause and control both go
 * through halt, which stops the engine and frees the wake lock. They then set where reading
 * resumes and the menu's player state. The listener must be a SpeechListener.
 */
package controls;

import android.os.PowerManager;
import android.speech.tts.TextToSpeech;

import app.ui.MaterialFragment;
import app.ui.SpeechListener;

/** Reads the article sentence by sentence: the next index, the count and whether it is reading. */
public final class SpeechQueue {
    /** Marks the owner of the queue. */
    public interface Listener {
    }

    public int index, count;
    public boolean playing;
    public Listener listener;

    /** Pauses: the cut sentence is read again on resume. */
    public final void pause() {
        MaterialFragment fragment = halt();
        index = fragment.savedSentenceIndex;
        fragment.host.getMenuHelper().setPlayerState("resume");
    }

    /** "stop": back to the start; "back": the same as the screen closes, leaving the menu alone. */
    public final void control(String command) {
        MaterialFragment fragment = halt();
        index = 0;
        fragment.savedSentenceIndex = 0;
        if (command.equals("stop")) {
            fragment.host.getMenuHelper().setPlayerState("default");
        }
    }

    private MaterialFragment halt() {
        MaterialFragment fragment = ((SpeechListener) listener).fragment;
        playing = false;
        TextToSpeech tts = fragment.host.getTts().tts;
        // The engine may not exist yet, so stop is called only when it does.
        if (tts != null) {
            tts.stop();
        }
        PowerManager.WakeLock wakeLock = fragment.wakeLock;
        // Releasing a wake lock that is not held throws, so it is checked first.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        return fragment;
    }
}
