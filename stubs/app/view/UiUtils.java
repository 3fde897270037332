package app.view;

import android.view.View;

/** Stand-in for DivKit's view helper that runs a task on the view's thread. */
public final class UiUtils {

    public static void post(View view, Runnable task) {
        view.post(task);
    }
}
