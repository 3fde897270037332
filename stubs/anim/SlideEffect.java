package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

/**
 * Stand-in for DivKit's slide transition (R8-named): offsets are fractions of the view's width; a
 * view appears sliding from the first offset to the second and disappears sliding back.
 */
public final class SlideEffect extends Visibility {
    public final float from;
    public final float to;

    public SlideEffect(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from * view.getWidth(), to * view.getWidth());
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, to * view.getWidth(), from * view.getWidth());
    }
}
