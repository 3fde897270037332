/*
 * Focus handler for the note field: gaining focus marks the panel as editing and expands its
 * sheet, and losing focus posts message 0 to the panel's handler.
 */
package controls;

import android.view.View;

import app.input.SearchPanel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Typing in the note opens the sheet fully; leaving the field hides the keyboard. */
public final class NoteFocusListener implements View.OnFocusChangeListener {
    public final SearchPanel panel;

    public NoteFocusListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            panel.editing = true;
            panel.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            // The message is queued on the handler, so its work runs after the focus change
            // returns.
            panel.handler.sendEmptyMessage(0);
        }
    }
}
