/*
 * Sets the speech engine's language once TextToSpeech reports that initialization has finished,
 * using the language string given at construction.
 */
package app.input;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final String language;
    public final SpeechEngine engine;

    public TtsInitListener(SpeechEngine speechEngine, String language) {
        this.engine = speechEngine;
        this.language = language;
    }

    @Override
    public final void onInit(int status) {
        // Any status but SUCCESS returns before a language is set.
        if (status != TextToSpeech.SUCCESS) {
            return;
        }

        // The whole string becomes the language part of the Locale, so a tag such as en-US is not
        // split into language and region; engine.tts must be assigned before this runs.
        Locale locale = new Locale(language);
        engine.tts.setLanguage(locale);
    }
}
