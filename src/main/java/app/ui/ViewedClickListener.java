package app.ui;

import android.view.View;

import app.note.NoteController;

/** The eye on the article screen marks the article viewed, or not. */
public final class ViewedClickListener implements View.OnClickListener {
    public final MaterialFragment fragment;

    public ViewedClickListener(MaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((NoteController) fragment.database.getDatabase().notes).toggleFavourite("view", fragment.articleId, fragment);
    }
}
