/*
 * Plays the press animation on a delete control: either the view given with the note dialog, or
 * the note sheet's deleteView, which must already be set when this is built.
 */
package app.dialog;

import android.view.View;

import app.input.SearchPanel;

/** The press animation of a note's delete control, in the note dialog or the note sheet. */
public final class DeleteTouchListener extends PressTouchListener {

    public DeleteTouchListener(ActionDialog dialog, View deleteView) {
        super(deleteView);
    }

    public DeleteTouchListener(SearchPanel panel) {
        super(panel.deleteView);
    }
}
