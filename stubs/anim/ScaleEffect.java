package anim;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import app.animation.ScaleTransition;

/**
 * Stand-in for DivKit's scale transition (R8-named): a view appears from the given scale to full
 * size and disappears from full size to that scale, around a pivot given as fractions of its size.
 */
public final class ScaleEffect extends Visibility {
    public final float scale;
    public final float pivotX;
    public final float pivotY;

    public ScaleEffect(float scale, float pivotX, float pivotY) {
        this.scale = scale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, scale, 1.0f);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, 1.0f, scale);
    }

    private Animator scale(View view, float from, float to) {
        view.setPivotX(pivotX * view.getWidth());
        view.setPivotY(pivotY * view.getHeight());
        return ScaleTransition.scale(view, from, to);
    }
}
