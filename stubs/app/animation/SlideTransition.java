package app.animation;

import android.transition.Slide;
import android.view.Gravity;

import app.model.TransitionInfo;

/** Stand-in for DivKit's slide transition: a framework slide from the given edge; the scale is kept. */
public class SlideTransition extends Slide {

    private static final int[] EDGES = {Gravity.LEFT, Gravity.TOP, Gravity.RIGHT, Gravity.BOTTOM};

    public final Float scale;

    public SlideTransition(TransitionInfo.Direction edge, Float scale) {
        super(EDGES[edge.ordinal()]);
        this.scale = scale;
    }
}
