/*
 * Holds the MaterialFragment given to it as the SpeechQueue's listener.
 */
package app.ui;

import controls.SpeechQueue;

public final class SpeechListener implements SpeechQueue.Listener {
	public final MaterialFragment fragment;

	public SpeechListener(final MaterialFragment fragment) {
		this.fragment = fragment;
	}
}
