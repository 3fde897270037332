package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

/**
 * Stand-in for DivKit's fade transition (R8-named): a view appears from the given alpha to opaque
 * and disappears from opaque to that alpha.
 */
public final class FadeEffect extends Visibility {
    public final float alpha;

    public FadeEffect(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, alpha, 1.0f);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, alpha);
    }
}
