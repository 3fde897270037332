/*
 * Confirm handler of the reset dialogs. The constructor used fixes the table: "favourite" for the
 * favourites screen, "view" for statistics. onClick clears that table through the controller and
 * then tells the screen.
 */
package dialogs;

import android.content.ContentValues;
import android.content.DialogInterface;

import app.callback.DataChangeListener;
import app.content.ContentController;
import app.ui.FavouriteFragment;
import app.ui.StatisticFragment;

/** The yes of a reset: clears the favourites or the view history and tells the screen. */
public final class ResetListener implements DialogInterface.OnClickListener {
    public final ContentController controller;
    public final DataChangeListener target;
    public final String table;

    public ResetListener(ContentController controller, FavouriteFragment fragment) {
        this.controller = controller;
        this.target = fragment;
        this.table = "favourite";
    }

    public ResetListener(ContentController controller, StatisticFragment fragment) {
        this.controller = controller;
        this.target = fragment;
        this.table = "view";
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        controller.clear(table);
        // The screen gets "view" as the first argument whichever table was cleared, then the
        // table, the "clear" action and an empty value set.
        target.onDataChanged("view", table, "clear", new ContentValues());
    }
}
