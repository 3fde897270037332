/*
 * Press effect for the sea-theme view on the settings screen: click_up on lift and click_down for
 * any other touch action.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import melsarix.samorazvitie.R;

public final class SeaThemeTouchListener implements View.OnTouchListener {
    public final SettingsFragment owner;

    public SeaThemeTouchListener(SettingsFragment host) {
        owner = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            owner.seaThemeView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_up));
        else
            owner.seaThemeView.startAnimation(AnimationUtils.loadAnimation(owner.requireContext(), R.anim.click_down));
        // The event stays unconsumed, so the view's click listener still applies the sea theme.
        return false;
    }
}
