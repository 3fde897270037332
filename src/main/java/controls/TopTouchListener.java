/*
 * Applies the shared press animation to the panel's save view, taken once when built.
 */
package controls;

import app.dialog.PressTouchListener;
import app.input.SearchPanel;

/** The press animation of the note sheet's save control. */
public final class TopTouchListener extends PressTouchListener {

    public TopTouchListener(SearchPanel panel) {
        super(panel.saveView);
    }
}
