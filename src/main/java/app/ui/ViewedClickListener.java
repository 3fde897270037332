/*
 * Click handler for the article screen's eye icon; it passes the fragment's current article to the
 * notes toggle for the "view" table.
 */
package app.ui;

import android.view.View;

/** The eye on the article screen marks the article viewed, or not. */
public final class ViewedClickListener implements View.OnClickListener {
    public final MaterialFragment fragment;

    public ViewedClickListener(MaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.database.getDatabase().notes.toggleFavourite("view", fragment.articleId, fragment);
    }
}
