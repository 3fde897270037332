package app.interpolator;

import android.view.animation.PathInterpolator;

/** Stand-in for DivKit's ease interpolator: the CSS "ease" curve. */
public class EaseInterpolator extends PathInterpolator {

    public EaseInterpolator() {
        super(0.25f, 0.1f, 0.25f, 1f);
    }
}
