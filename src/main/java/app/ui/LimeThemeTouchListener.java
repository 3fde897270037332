/*
 * Gives the lime-theme view on the settings screen a press effect: click_up when the finger lifts,
 * click_down for every other touch action.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import melsarix.samorazvitie.R;

public final class LimeThemeTouchListener implements View.OnTouchListener {
    public final SettingsFragment owner;

    public LimeThemeTouchListener(SettingsFragment host) {
        owner = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            owner.limeThemeView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_up));
        else
            owner.limeThemeView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_down));
        // False leaves the event to the view, so its click listener still fires and applies the
        // lime theme.
        return false;
    }
}
