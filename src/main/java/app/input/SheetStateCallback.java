package app.input;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Tells the panel whether the bottom sheet is fully expanded.
 */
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
        SearchPanel searchPanel;
        // State 3 is BottomSheetBehavior's expanded state; dragging, settling and every other
        // state count as not expanded.
        if (state == 3) {
            searchPanel = this.owner;
            SearchPanel.setExpanded(searchPanel, true);
        } else {
            searchPanel = this.owner;
            SearchPanel.setExpanded(searchPanel, false);
        }
    }
}
