package app.image;

import android.graphics.Bitmap;
import android.view.View;

import app.component.BlurComponent;
import app.expression.ExpressionResolver;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for DivKit's image filter task. The blur renderer (RenderScript) isn't available, so
 * the bitmap is handed on unfiltered once the task runs.
 */
public class BlurRunnable implements Runnable {

    private final Bitmap bitmap;
    private final Function1 callback;

    public BlurRunnable(View view, View target, Bitmap bitmap, List filters, BlurComponent component,
                        ExpressionResolver resolver, Function1 callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke(bitmap);
    }
}
