/*
 * Dismisses the AlertDialog given at creation on any click, without saving, so whatever was typed
 * is discarded.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Closes a dialog. */
public final class CloseClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public CloseClickListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        alertDialog.dismiss();
    }
}
