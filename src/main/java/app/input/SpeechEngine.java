/*
 * Holds the TextToSpeech instance that TtsInitListener sets a language on.
 */
package app.input;

import android.speech.tts.TextToSpeech;

public final class SpeechEngine {
    public TextToSpeech tts;
}
