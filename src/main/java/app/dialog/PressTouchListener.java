/*
 * Animates the view it was built with, not the one passed to onTouch, on every touch event.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import melsarix.samorazvitie.R;

/** Plays the press animation on a view: down while touched, up on release. The click still fires. */
public class PressTouchListener implements View.OnTouchListener {
    public final View view;

    public PressTouchListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Any action other than ACTION_UP, moves and cancel included, plays click_down.
        int animation = event.getAction() == MotionEvent.ACTION_UP ? R.anim.click_up : R.anim.click_down;
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animation));
        // Returning false leaves the event unconsumed, so the view still handles the press and its
        // click.
        return false;
    }
}
