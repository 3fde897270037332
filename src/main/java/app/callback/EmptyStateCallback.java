/*
 * ArticleAdapter calls it after each reload and filter, passing true when no rows remain.
 */
package app.callback;

/** Told whether a list has become empty. */
public interface EmptyStateCallback {

    void onEmptyChanged(boolean isEmpty);
}
