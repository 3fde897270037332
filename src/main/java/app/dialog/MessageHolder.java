/*
 * Wraps a dialog's message view so a save can write its refusal there; the note sheet passes null
 * instead of a holder.
 */
package app.dialog;

import android.widget.TextView;

/** The text view of a dialog that shows why a note was not saved. */
public final class MessageHolder {
    public final TextView messageView;

    public MessageHolder(TextView messageView) {
        this.messageView = messageView;
    }
}
