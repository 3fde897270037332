/*
 * Fills the screen's empty-list block with the icon and message held in the public fields, then
 * hides it; setVisible later shows or hides that same block.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melsarix.samorazvitie.R;

/** The icon and message a screen shows in place of an empty list. */
public final class EmptyStateView {
    /**
     * Set iconRes and message before attach, which reads them once; later changes do not reach the
     * views.
     */
    public int iconRes;
    public String message;
    private View block;

    /** Binds to the screen's empty-state block, hidden until the list turns out empty. */
    public final void attach(View root) {
        block = root.findViewById(R.id.linearLayoutEmpty);
        ((ImageView) root.findViewById(R.id.imageViewEmpty)).setImageResource(iconRes);
        ((TextView) root.findViewById(R.id.textViewEmpty)).setText(message);
        block.setVisibility(View.GONE);
    }

    public final void setVisible(boolean visible) {
        // Throws if attach has not run, since block stays null until then.
        block.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
