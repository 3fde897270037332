/*
 * Hands out one ArticleDao, built on the first call to dao() and reused afterwards, so callers of
 * this store share it.
 */
package app.content;

import android.content.Context;

import app.storage.ArticleDao;

/** The screens' access to the stored articles. */
public final class SettingsStore {
    private final Context context;
    private ArticleDao dao;

    public SettingsStore(Context context) {
        this.context = context;
    }

    public final ArticleDao dao() {
        if (dao == null) {
            dao = new ArticleDao(context);
        }
        return dao;
    }
}
