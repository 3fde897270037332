/*
 * Copies the typed text into the dialog's shared values under "text" and asks the dialog's task to
 * save them. It also passes the dialog and a holder for the message view, so the save can close
 * the dialog or show a refusal.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/** Saves the note typed in the note dialog; a refusal is shown in the dialog's message line. */
public final class SaveClickListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final EditText editText;
    public final AlertDialog alertDialog;
    public final TextView messageView;

    public SaveClickListener(ActionDialog dialog, EditText editText, AlertDialog alertDialog, TextView messageView) {
        this.dialog = dialog;
        this.editText = editText;
        this.alertDialog = alertDialog;
        this.messageView = messageView;
    }

    @Override
    public final void onClick(View v) {
        // Trimming turns text of only spaces into an empty string before the save sees it.
        dialog.values.values.put("text", editText.getText().toString().trim());
        dialog.task.save(alertDialog, new MessageHolder(messageView), dialog.values);
    }
}
