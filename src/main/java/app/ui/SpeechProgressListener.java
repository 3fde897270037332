/*
 * Chains sentence reading for MaterialFragment: each finished utterance speaks the next sentence
 * through speakNext, but only while AppConstants.currentScreen is "Material". When index has
 * reached count it sends message 1, whose handler stops the player on the handler's thread; a
 * speech error stops the player directly.
 */
package app.ui;

import android.speech.tts.UtteranceProgressListener;

import java.util.Objects;

import app.billing.AppConstants;
import controls.SpeechQueue;

public final class SpeechProgressListener extends UtteranceProgressListener {
	public final MaterialFragment fragment;

	@Override
	public final void onError(final String utteranceId) {
		this.fragment.speechPlayer.control("stop");
	}

	public SpeechProgressListener(final MaterialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart(final String utteranceId) {
	}

	/** Speaks the next sentence while the material screen is open, or stops at the end. */
	@Override
	public final void onDone(final String utteranceId) {
		if (Objects.equals(AppConstants.currentScreen, "Material")) {
			final MaterialFragment fragment = this.fragment;
			final SpeechQueue speechPlayer = fragment.speechPlayer;
			if (speechPlayer.index == speechPlayer.count) {
				fragment.handler.sendEmptyMessage(1);
			}
			else {
				MaterialFragment.speakNext(fragment);
			}
		}
	}
}
