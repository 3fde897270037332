/*
 * SpeechQueue reaches the engine's tts through getTts and checks it for null.
 */
package listeners;

import app.input.SpeechEngine;

/** The activity that holds the text-to-speech engine. */
public interface SpeechHost {

    SpeechEngine getTts();
}
