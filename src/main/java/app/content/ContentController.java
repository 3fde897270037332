/*
 * Builds the menu's dialogs and applies the deletions they confirm. startPurchase shows the
 * premium dialog and hands its buttons to a PurchaseCallback. clear and deleteNote soft-delete
 * rows through ArticleDao's deletion values, and deleteNote then reports the row to the list. The
 * plain dialogs and the note dialog are created once, together with the controller, and share its
 * context.
 */
package app.content;

import android.content.ContentValues;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.callback.DataChangeListener;
import app.dialog.ActionDialog;
import app.storage.ArticleDao;
import app.storage.DatabaseHelper;

import com.android.billingclient.api.SkuDetails;

import listeners.PurchaseCallback;

import melsarix.samorazvitie.R;

/** The dialogs of the menu and the changes they make: resets, note deletion, the premium offer. */
public final class ContentController {
    public final Context context;
    public final ContentDialogs dialogs;
    public final ActionDialog noteDialog;

    public ContentController(Context context) {
        this.context = context;
        this.dialogs = new ContentDialogs(context);
        this.noteDialog = new ActionDialog(context);
    }

    /** The premium dialog: the active subscription, or the offer with its price and period. */
    public final void startPurchase(boolean premium, SkuDetails details, PurchaseCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.premium)
                .setNegativeButton(R.string.manage, (dialog, which) -> callback.cancel());
        if (premium) {
            builder.setMessage(R.string.premium_active);
        } else {
            // details must be non-null when premium is false, since its price and period are read
            // here.
            builder.setMessage(context.getString(R.string.premium_offer, details.getPrice(), details.getSubscriptionPeriod()))
                    .setPositiveButton(R.string.buy, (dialog, which) -> callback.onSuccess());
        }
        builder.show();
    }

    /** Marks every live row of the table deleted. */
    public final void clear(String table) {
        ArticleDao dao = new ArticleDao(context);
        // Only rows still live, with del equal to 0, are changed, so rows deleted earlier keep
        // their values.
        dao.update(table, dao.valuesWrapper.deletionValues(), "del = 0");
    }

    /** Marks the article's note deleted and tells the listener which row it was. */
    public final void deleteNote(int articleId, DataChangeListener listener, int position) {
        ArticleDao dao = new ArticleDao(context);
        // Every note row of the article is matched; the id goes in as a bound argument rather than
        // into the where text.
        DatabaseHelper.getDatabase().update("note", dao.valuesWrapper.deletionValues(), "article = ?", new String[] {String.valueOf(articleId)});
        ContentValues values = new ContentValues();
        values.put("position", position);
        // Only the list position travels in the values, so the receiver finds the row by position,
        // not by article id.
        listener.onDataChanged("note", "del", "toggle", values);
    }
}
