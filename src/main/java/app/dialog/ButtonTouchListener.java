/*
 * Plays PressTouchListener's press animation on the button it is given.
 */
package app.dialog;

import android.widget.Button;

/** The press animation of the note dialog's save button. */
public final class ButtonTouchListener extends PressTouchListener {

    public ButtonTouchListener(ActionDialog dialog, Button button) {
        super(button);
    }
}
