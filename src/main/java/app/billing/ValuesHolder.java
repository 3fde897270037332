/*
 * One ContentValues shared by reference: SaveClickListener writes "text" into it and the save task
 * reads it back.
 */
package app.billing;

import android.content.ContentValues;

/** The values a note dialog or panel saves. */
public final class ValuesHolder {
    public final ContentValues values = new ContentValues();
}
