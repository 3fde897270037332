package app.ui;

import hosts.AdListener;

public final class PlaybackListener implements AdListener {
	public final MaterialFragment fragment;

	public PlaybackListener(final MaterialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailed() {
	}

	@Override
	public final void onLoaded() {
        // A loaded interstitial lets onDestroy() show it; load failures are ignored.
        this.fragment.adPending = true;
	}
}
