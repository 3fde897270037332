/*
 * Opens the minehub package through the owning MainFragment's app launcher on click; the
 * fragment's listener must be a WordsSource or the cast throws.
 */
package app.ui;

import android.view.View;

import listeners.WordsSource;

public final class MineHubClickListener implements View.OnClickListener {
    public final MainFragment owner;

    public MineHubClickListener(MainFragment host) {
        owner = host;
    }

    @Override
    public void onClick(View v) {
        owner.database.getCacheHelper().getAppLauncher().openPackage("melsarix.minehub", (WordsSource) owner.listener);
    }
}
