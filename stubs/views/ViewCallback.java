package views;

import android.view.View;

/** Stand-in for a library's view lifecycle callback (an R8-named internal with no public equivalent). */
public interface ViewCallback {

    void onStart(View view);

    void onFinish();
}
