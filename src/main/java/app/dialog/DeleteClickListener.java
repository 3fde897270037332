/*
 * On click, hands the alert dialog to the ActionDialog's task, which deletes the note and then
 * dismisses it; that task must be set before the click.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Deletes the note of the note dialog. */
public final class DeleteClickListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final AlertDialog alertDialog;

    public DeleteClickListener(ActionDialog dialog, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.task.delete(alertDialog);
    }
}
