package app.ui;

import hosts.AdListener;

public final class DelayedAdListener implements AdListener {
	public final MaterialFragment fragment;

	public DelayedAdListener(final MaterialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoaded() {
        // A loaded AdMob ad sets the flag; onDestroy() prefers it over the interstitial.
        this.fragment.adPending = true;
	}

	/** Falls back to the Yandex interstitial after a short delay. */
	@Override
	public final void onFailed() {
        this.fragment.handler.sendEmptyMessageDelayed(3, 2000L);
	}
}
