/*
 * Plays a press animation on MaterialFragment's repeatImageView for touches on the view this
 * listener is attached to. ACTION_UP plays click_up, and every other action plays click_down.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import melsarix.samorazvitie.R;

public final class ClickAnimationListener implements View.OnTouchListener
{
    public final MaterialFragment fragment;
    
    public ClickAnimationListener(MaterialFragment materialFragment)
    {
        fragment = materialFragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        View image = fragment.repeatImageView;
        Animation animation;
        // Move and cancel events also fall into the else branch, so click_down restarts on each
        // ACTION_MOVE.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            animation = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.click_up);
        } else
        {
            animation = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.click_down);
        }
        
        image.startAnimation(animation);
        // Returning false leaves the event unconsumed, so the touched view's own click handling
        // still runs.
        return false;
    }
}
