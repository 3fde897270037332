/*
 * Adds nothing to ArticleDao but a constructor that passes the context on.
 */
package app.dao;

import android.content.Context;

import app.storage.ArticleDao;

/** Reads the stored notes. */
public final class NoteDataDao extends ArticleDao {

    public NoteDataDao(Context context) {
        super(context);
    }
}
