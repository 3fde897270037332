/*
 * Mirrors the bottom sheet's state onto the search panel, reporting it as expanded only for
 * STATE_EXPANDED; slide offsets are ignored.
 */
package app.input;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SearchPanel owner;

    public SheetStateCallback(SearchPanel searchPanel) {
        this.owner = searchPanel;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int state) {
        // Dragging, settling and every other state but expanded count as not expanded.
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            // Runs on every state change, so the panel can receive the same value several times in
            // a row, for example false for both dragging and settling.
            SearchPanel.setExpanded(owner, true);
        } else {
            SearchPanel.setExpanded(owner, false);
        }
    }
}
