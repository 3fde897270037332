/*
 * Builds ContentValues for event, note and deletion rows in one shared instance: each builder
 * clears it, puts its columns and hands back the same object. A caller must use the result before
 * the next builder call, because that call empties it.
 */
package app.work;

import android.content.ContentValues;

import app.billing.DateProvider;

/** One reusable set of row values; each builder clears it, fills it and returns it. */
public final class ValuesWrapper {
    public final ContentValues values = new ContentValues();

    /** The kind tells the users of the wrapper apart; the rows do not depend on it. */
    public ValuesWrapper(int kind) {
    }

    /** A "favourite" or "view" row of an article; a null date means now. */
    public final ContentValues eventValues(int article, String date) {
        values.clear();
        values.put("article", article);
        // DateProvider.getDate supplies the current date when the caller passes none.
        values.put("date", date != null ? date : DateProvider.getDate());
        // Every new row starts live, so the live-only reads include it.
        values.put("del", 0);
        return values;
    }

    /** A "note" row of an article; a null date means now. */
    public final ContentValues noteValues(int article, String text, String date) {
        values.clear();
        values.put("article", article);
        values.put("text", text);
        values.put("date", date != null ? date : DateProvider.getDate());
        values.put("del", 0);
        return values;
    }

    /** Marks rows deleted. */
    public final ContentValues deletionValues() {
        // Clearing first leaves only del in the set, so an update with it changes no other column.
        values.clear();
        values.put("del", 1);
        return values;
    }
}
