package app.input;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.core.AppHolder;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final String language;
    public final SpeechEngine holder;

    public TtsInitListener(SpeechEngine speechEngine, String string) {
        this.holder = speechEngine;
        this.language = string;
    }

    @Override
    public final void onInit(int i) {
        SpeechEngine engine = this.holder;
        String languageCode = this.language;
        engine.getClass();
        // Status 0 is TextToSpeech.SUCCESS; any other status returns before a language is set.
        if (i != 0) {
            AppHolder.getInstance();
            return;
        }

        // The stored string is used unchanged as the locale's language code.
        Locale locale = new Locale(languageCode);
        int ready = engine.tts.setLanguage(locale);

        // -1 and -2: language data missing or language not supported
        if (ready == -1 || ready == -2) {
            AppHolder.getInstance();
        }
    }
}
