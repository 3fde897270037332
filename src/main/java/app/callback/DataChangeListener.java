/*
 * Callback for stored-data changes; ContentController.deleteNote, for one, reports a note deletion
 * as "note", "del", "toggle", with the row position in values.
 */
package app.callback;

import android.content.ContentValues;

/** Told of changes to the stored data ("add", "edit", "toggle", "clear") and of messages to show. */
public interface DataChangeListener {

    void onDataChanged(String section, String table, String action, ContentValues values);

    void onMessage(String message);
}
