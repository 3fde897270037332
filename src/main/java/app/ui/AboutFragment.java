/*
 * Shows the About screen: onCreateView inflates the layout, titles the action bar, scales two text
 * views by AppConstants.textSizeOffset and wires touch, click and rating listeners. Taps on the
 * Instagram image or the policy text, and any rating change through RatingChangeListener, open a
 * URL with the LinkOpener reached through ServiceLocator, passing host cast to LinkHost. host is
 * set in onAttach and cleared in onDetach.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;

import app.billing.AppConstants;
import hosts.AboutHost;
import hosts.LinkHost;
import links.LinkOpener;
import app.note.ServiceLocator;

public class AboutFragment extends Fragment implements View.OnClickListener {
	public ImageView instagramView = null;
	public RatingBar ratingBar = null;
	public ServiceLocator database;

	/**
	 * Stays null when the attached context is not an AboutHost, and the link calls then pass null
	 * as their LinkHost.
	 */
	public AboutHost host;
	public TextView titleView = null,policyView = null;
	public static final int DEFAULT_FLAGS = 0;

	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
		final View inflate = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
		((MainActivity)this.requireActivity()).getSupportActionBar().setTitle(this.getString(R.string.about_app));
        this.database = new ServiceLocator(this.requireContext());
        this.instagramView = inflate.findViewById(R.id.imageViewInstagram);
        this.ratingBar = inflate.findViewById(R.id.ratingBar);
        this.titleView = inflate.findViewById(R.id.textView);
        this.policyView = inflate.findViewById(R.id.textViewPolicy);
        // setTextSize takes scaled pixels, so an offset of 2 gives 18 sp for the title and 15 sp
        // for the policy text.
        this.titleView.setTextSize(16 + AppConstants.textSizeOffset);
        this.policyView.setTextSize(13 + AppConstants.textSizeOffset);
        // The touch listeners only animate and return false, so the click listeners set below
        // still receive the tap.
        this.instagramView.setOnTouchListener(new ImageTouchListener(this));
        this.policyView.setOnTouchListener(new PressAnimationListener(this));
        this.instagramView.setOnClickListener(this);
        this.policyView.setOnClickListener(this);
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		return inflate;
	}

	@Override
	public final void onDetach() {
        super.onDetach();
        this.host = null;
	}

	@Override
	public final void onClick(final View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.imageViewInstagram: {
			// Both cases build the same call and differ only in the URL they open.
			final LinkOpener opener = this.database.getCacheHelper().links();
			final LinkHost linkHost = (LinkHost)this.host;
            opener.openUrl("https://instagram.com/example.account", opener.context.getString(R.string.browser_not_found), linkHost);
			break;
		}
		case R.id.textViewPolicy: {
			final LinkOpener opener = this.database.getCacheHelper().links();
			final LinkHost linkHost = (LinkHost)this.host;
            opener.openUrl("https://app-site.example/policy", opener.context.getString(R.string.browser_not_found), linkHost);
			break;
		}
		}
	}

	@Override
	public final void onAttach(final Context context) {
        super.onAttach(context);
		if (context instanceof AboutHost) {
            this.host = (AboutHost)context;
		}
	}
}
