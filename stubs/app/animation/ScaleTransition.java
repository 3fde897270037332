package app.animation;

import android.transition.Visibility;

/** Stand-in for DivKit's scale transition renderer: a visibility transition keeping its scale. */
public class ScaleTransition extends Visibility {

    public final float scale;

    public ScaleTransition(float scale) {
        this.scale = scale;
    }
}
