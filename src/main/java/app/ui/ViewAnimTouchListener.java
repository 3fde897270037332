package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import melsarix.samorazvitie.R;

/**
 * Plays a press animation on the fragment's astiWordView, not on the touched view, shrinking on
 * finger down and restoring on lift.
 */
public final class ViewAnimTouchListener implements View.OnTouchListener {
    public final MainFragment owner;

    public ViewAnimTouchListener(MainFragment host) {
        owner = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.astiWordView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_up));
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.astiWordView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_down));
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
