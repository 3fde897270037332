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
        ReflectionHelpers.setStaticField(manager(), "snackbarManager", null);
    }

    private static Class<?> manager() {
        return ReflectionHelpers.loadClass(Snackbar.class.getClassLoader(), "com.google.android.material.snackbar.SnackbarManager");
    }

    /**
     * Runs the looper until no snackbar waits behind the one on screen (a new one waits for the
     * time of the one before it), then gives the text of the snackbar on screen, or null.
     */
    public static String snackbar(Activity activity) {
        Device.idle();
        for (int i = 0; i < 8 && ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(manager(), "getInstance"), "nextSnackbar") != null; i++) {
            Device.idle();
        }
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The message of the dialog on screen, or null. */
    public static String dialog() {
        Device.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
