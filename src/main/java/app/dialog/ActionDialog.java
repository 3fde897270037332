/*
 * Builds the note dialog from its layout. values must hold the note and task must be set before
 * show is called. show reads the text from values, and the save listener writes back into that
 * same holder and calls the task. The close control dismisses the dialog without saving.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.billing.ValuesHolder;
import app.content.NoteUpdateTask;

import melsarix.samorazvitie.R;

/** The note dialog: the values it edits and the task that saves or deletes them. */
public final class ActionDialog {
    public final Context context;
    public ValuesHolder values;
    public NoteUpdateTask task;

    public ActionDialog(Context context) {
        this.context = context;
    }

    /** Shows the note for editing. */
    public final void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_note, null);
        EditText editText = view.findViewById(R.id.editText);
        // A missing "text" key gives null, which leaves the field empty.
        editText.setText(values.values.getAsString("text"));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        TextView messageView = view.findViewById(R.id.textViewMessage);
        // The message view goes to the save listener so that a refused save can be explained
        // inside the dialog.
        view.findViewById(R.id.button).setOnClickListener(new SaveClickListener(this, editText, dialog, messageView));
        view.findViewById(R.id.linearLayoutClose).setOnClickListener(new CloseClickListener(dialog));
        dialog.show();
    }
}
