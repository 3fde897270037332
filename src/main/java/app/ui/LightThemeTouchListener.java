/*
 * Animates the settings screen's light-theme view during a touch: click_up on lift, click_down for
 * any other action, including move and cancel.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import melsarix.samorazvitie.R;

public final class LightThemeTouchListener implements View.OnTouchListener {
    public final SettingsFragment owner;

    public LightThemeTouchListener(SettingsFragment host) {
        owner = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            owner.lightThemeView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_up));
        else
            owner.lightThemeView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_down));
        // Not consuming the touch lets the same view's click listener still run and apply the
        // light theme.
        return false;
    }
}
