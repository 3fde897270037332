/*
 * Receives list row positions; ArticleAdapter hands it to the row adapter as its click handler.
 */
package app.callback;

/** Told which row of a list was clicked or long-pressed. */
public interface ItemClickListener {

    void onItemClick(int position);

    void onItemLongClick(int position);
}
