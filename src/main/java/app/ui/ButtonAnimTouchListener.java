/*
 * Plays a press animation on the owning fragment's mineHubView, whichever view was touched:
 * click_down on finger down, click_up on lift, and nothing for move or cancel.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import melsarix.samorazvitie.R;

public final class ButtonAnimTouchListener implements View.OnTouchListener {
    public final MainFragment owner;

    public ButtonAnimTouchListener(MainFragment host) {
        owner = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.mineHubView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_up));
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.mineHubView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_down));
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
