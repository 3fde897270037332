/*
 * Animates the About screen's Instagram image on each touch event, always on the fragment's
 * instagramView rather than the view passed in. It returns false so the event is not consumed and
 * the image's click listener still runs.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import melsarix.samorazvitie.R;

public final class ImageTouchListener implements View.OnTouchListener {
    public final AboutFragment owner;

	public ImageTouchListener(final AboutFragment owner) {
        this.owner = owner;
	}

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        final AboutFragment aboutFragment = this.owner;
		View target;
		Context context;
		int id;
		// Lifting plays click_up, and every other action, moves and cancels
		// included, plays click_down.
		if (event.getAction() == MotionEvent.ACTION_UP) {
            target = aboutFragment.instagramView;
			context = aboutFragment.requireContext();
			id = R.anim.click_up;
		} else {
            target = aboutFragment.instagramView;
			context = aboutFragment.requireContext();
			id = R.anim.click_down;
		}
        // startAnimation replaces any running animation, so each move event restarts click_down.
        target.startAnimation(AnimationUtils.loadAnimation(context, id));
        return false;
	}
}
