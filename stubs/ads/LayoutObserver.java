package ads;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Stand-in for an ads SDK internal (the SDK can't be had): puts a global layout listener on a
 * view's tree observer, holding the view weakly.
 */
public class LayoutObserver {
    private final WeakReference<View> view;
    private final ViewTreeObserver.OnGlobalLayoutListener listener;

    public LayoutObserver(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.view = new WeakReference<>(view);
        this.listener = listener;
    }

    /** The view's tree observer, or null once the view is gone or its observer is dead. */
    public ViewTreeObserver findObserver() {
        View target = view.get();
        if (target == null) {
            return null;
        }
        ViewTreeObserver observer = target.getViewTreeObserver();
        return observer.isAlive() ? observer : null;
    }

    public void attachTo(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(listener);
    }
}
