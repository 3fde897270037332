/*
 * Runs the app once from the command line or as a JUnit test. main runs this class through
 * JUnitCore, prints each failure's trace and exits with 0 on success, 1 otherwise. The test plays
 * a first sync and then opens the app anew. It then prints every visible non-empty text of the new
 * window in tree order. When the screenshot system property is set, it also draws the window into
 * a PNG at that path.
 */
package melsarix.samorazvitie;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: serves the stand-in server's articles, starts the launcher activity, plays the
 * connectivity broadcast, the due alarm and the sync job, then prints the main screen's texts and
 * saves a screenshot. Run with `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // A nonzero exit status lets a shell or build step see a failed run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Device.reset();
        Device.serve(new File("stubs/server/articles.json"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.idle();
        Device.fireAlarms();
        Device.runJobs();
        // the user leaves and opens the app again: the main screen is built anew, billboard included
        controller.pause().stop().destroy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the billboard scrolls today's articles into view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        View decor = activity.getWindow().getDecorView();
        print(decor);
        String screenshot = System.getProperty("screenshot");
        if (screenshot != null) {
            try {
                // A decor of zero width or height makes createBitmap throw
                // IllegalArgumentException, which the catch below turns into the no-screenshot
                // line.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(screenshot)) {
                    // PNG is lossless, so the quality argument of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + screenshot);
            } catch (Throwable e) {
                System.out.println("no screenshot on this machine: " + e);
            }
        }
    }

    /**
     * Walks the tree depth-first in child order. A view that is INVISIBLE or GONE is skipped
     * together with its whole subtree, so a hidden layout prints nothing from inside it; a
     * TextView with empty text prints no line.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
