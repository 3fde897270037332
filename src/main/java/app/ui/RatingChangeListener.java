package app.ui;

import android.widget.RatingBar;

import melsarix.samorazvitie.R;

import hosts.LinkHost;
import links.LinkOpener;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	public final AboutFragment fragment;

	@Override
	public final void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
		final AboutFragment fragment = this.fragment;
		final LinkOpener opener = fragment.database.getCacheHelper().links();
		final LinkHost host = (LinkHost)fragment.host;
		opener.openUrl("market://details?id=" + opener.context.getPackageName(),
				opener.context.getString(R.string.google_play_not_found), host);
	}

	public RatingChangeListener(final AboutFragment fragment) {
		this.fragment = fragment;
	}
}
