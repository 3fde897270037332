/*
 * Shows two AlertDialogs bound to the context given: a yes/no confirmation whose yes listener the
 * caller supplies, and a one-button what's-new notice.
 */
package app.content;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import melsarix.samorazvitie.R;

/** The menu's plain dialogs: a question before a reset, and what's new. */
public final class ContentDialogs {
    private final Context context;

    public ContentDialogs(Context context) {
        this.context = context;
    }

    /** Asks first; yes runs the action, no just closes. */
    public final void confirm(String title, String message, DialogInterface.OnClickListener yes) {
        // The no button has a null listener, so it only closes the dialog and yes alone has an
        // effect.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.yes, yes).setNegativeButton(android.R.string.no, null).show();
    }

    public final void show() {
        // The ok button has no listener either, so it just dismisses the notice.
        new AlertDialog.Builder(context).setTitle(R.string.whats_new).setMessage(R.string.whats_new_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
