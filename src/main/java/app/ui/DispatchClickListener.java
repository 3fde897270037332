/*
 * Click handler whose kind selects the action: 0 opens the words package through the owning
 * MainFragment's app launcher, passing its listener as a WordsSource; any other kind clears focus
 * from a SearchPanel's text field.
 */
package app.ui;

import android.view.View;

import app.input.SearchPanel;
import listeners.WordsSource;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainFragment main = (MainFragment) target;
                main.database.getCacheHelper().getAppLauncher().openPackage("melsarix.words", (WordsSource) main.listener);
                return;
            default:
                SearchPanel panel = (SearchPanel) target;
                // Focus is cleared only when the field holds it.
                if (panel.editText.isFocused())
                    panel.editText.clearFocus();
        }
    }
}
