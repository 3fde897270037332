/*
 * Reads back what a user would see, for assertions. Snackbars are read through reflection on
 * Material's SnackbarManager singleton: its waiting and current slots are polled while the looper
 * drains. Dialogs come from Robolectric's ShadowDialog. Calling reset drops the singleton between
 * tests.
 */
package melsarix.samorazvitie;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Reads what the user sees: the snackbar's text and the latest dialog's message. */
public final class Shown {

    /**
     * Forgets the snackbars of earlier tests: their manager is a static that outlives Robolectric's
     * reset and would hold a new snackbar back behind one that never times out.
     */
    public static void reset() {
        // Material's getInstance builds a new manager when this field is null, so the next
        // snackbar meets an empty queue.
        ReflectionHelpers.setStaticField(manager(), "snackbarManager", null);
    }

    private static Class<?> manager() {
        return ReflectionHelpers.loadClass(Snackbar.class.getClassLoader(), "com.google.android.material.snackbar.SnackbarManager");
    }

    /**
     * Runs the looper until no snackbar waits, gives the text of the one on screen, or null, and lets
     * it run out: the manager holds a waiting snackbar weakly, and the collector may drop it.
     */
    public static String snackbar(Activity activity) {
        Object manager = ReflectionHelpers.callStaticMethod(manager(), "getInstance");
        Device.idle();
        // Drains at most 8 more times while a snackbar still waits. The bound ends the loop if it
        // never moves on, and the text view is then looked up anyway.
        for (int i = 0; i < 8 && ReflectionHelpers.getField(manager, "nextSnackbar") != null; i++) {
            Device.idle();
        }
        // The view is taken while the snackbar is shown; its text is read only after the next
        // loop, from this same object.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Up to 12 drains let the current snackbar run out, so a later call or test starts with
        // none on screen.
        for (int i = 0; i < 12 && ReflectionHelpers.getField(manager, "currentSnackbar") != null; i++) {
            Device.idle();
        }
        // Gives null when the activity has no snackbar text view at all.
        return text == null ? null : text.getText().toString();
    }

    /** The message of the dialog on screen, or null. */
    public static String dialog() {
        Device.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts: a dismissed one that getLatestDialog still returns gives
        // null.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
