/*
 * An ArticleDao with public fields the caller fills before use: section and kind, the article and
 * its list position, and the listener and message line to report to.
 */
package app.dao;

import android.content.Context;

import app.callback.DataChangeListener;
import app.dialog.MessageHolder;
import app.storage.ArticleDao;

/** Edits a note and reports it to the screen that asked. */
public final class EditNoteDao extends ArticleDao {
    public String section, kind;
    public int articleId, position;
    public DataChangeListener listener;
    public MessageHolder messageHolder;

    public EditNoteDao(Context context) {
        super(context);
    }
}
