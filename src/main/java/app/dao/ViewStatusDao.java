/*
 * An ArticleDao carrying the section, article id and list position that callers set before
 * toggling a mark.
 */
package app.dao;

import android.content.Context;

import app.storage.ArticleDao;

/** Toggles an article's favourite or viewed mark. */
public final class ViewStatusDao extends ArticleDao {
    public String section;
    public int articleId, position;

    public ViewStatusDao(Context context) {
        super(context);
    }
}
