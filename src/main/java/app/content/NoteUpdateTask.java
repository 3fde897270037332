/*
 * Binds one article's note to the note dialog. The article id, list position, listener and
 * required fields are fixed at creation. save hands them to a fresh NoteController together with
 * the dialog and its message line. delete soft-deletes through ContentController and then closes
 * the dialog.
 */
package app.content;

import androidx.appcompat.app.AlertDialog;

import app.billing.ValuesHolder;
import app.callback.DataChangeListener;
import app.dialog.MessageHolder;
import app.note.NoteController;

/** Saves or deletes the note of one article for the note dialog, and tells the list. */
public final class NoteUpdateTask {
    public final ContentController controller;
    public final String[] requiredFields;
    public final DataChangeListener listener;
    public final int articleId, position;

    public NoteUpdateTask(ContentController controller, String[] requiredFields, DataChangeListener listener, int articleId, int position) {
        this.controller = controller;
        this.requiredFields = requiredFields;
        this.listener = listener;
        this.articleId = articleId;
        this.position = position;
    }

    public final void save(AlertDialog dialog, MessageHolder messageHolder, ValuesHolder values) {
        // False is passed here, where the note sheet passes true for an article with no stored
        // note yet.
        new NoteController(controller.context).saveNote(false, "Note category", "note", requiredFields, values, listener,
                dialog, messageHolder, articleId, position);
    }

    public final void delete(AlertDialog dialog) {
        controller.deleteNote(articleId, listener, position);
        // The dialog closes only after the deletion is stored and reported to the listener.
        dialog.dismiss();
    }
}
