/*
 * Builds both controllers eagerly from one context and keeps them as final fields for the lifetime
 * of this object.
 */
package app.content;

import android.content.Context;

import app.note.NoteController;

/** The controllers that change stored data: dialogs and resets, and notes, favourites and views. */
public final class DatabaseAccess {
    public final ContentController content;
    public final NoteController notes;

    public DatabaseAccess(Context context) {
        content = new ContentController(context);
        notes = new NoteController(context);
    }
}
