package app.internal;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.EaseInterpolator;
import app.model.TransitionSpec;

/** Stand-in for DivKit's animation curve to interpolator mapping. */
public final class InterpolatorFactory {

    public static TimeInterpolator create(TransitionSpec.Curve curve) {
        switch (curve) {
            case LINEAR:
                return new LinearInterpolator();
            case EASE_IN:
                return new AccelerateInterpolator();
            case EASE_OUT:
                return new DecelerateInterpolator();
            case EASE_IN_OUT:
                return new AccelerateDecelerateInterpolator();
            default:
                return new EaseInterpolator();
        }
    }
}
