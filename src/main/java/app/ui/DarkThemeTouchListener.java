/*
 * Animates the settings screen's dark-theme view while it is touched: click_up on lift and
 * click_down for any other action, move and cancel included.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import melsarix.samorazvitie.R;

public final class DarkThemeTouchListener implements View.OnTouchListener {
    public final SettingsFragment owner;

    public DarkThemeTouchListener(SettingsFragment host) {
        owner = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            owner.darkThemeView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_up));
        else
            owner.darkThemeView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_down));
        // False keeps the event unconsumed, so the same view's click listener still gets the tap
        // that applies the theme.
        return false;
    }
}
