/*
 * Finds list rows by the text they show and clicks them, the way a user opens a category and then
 * an article. open returns the article fragment by its "Material" tag, which is null if no article
 * opened.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** The article screen's tests: articles opened as a user opens them. */
final class ArticleScreen {

    /** Taps the main list's row of the category (null: the category is on screen), then the article's row. */
    static MaterialFragment open(MainActivity activity, String category, String article) {
        if (category != null) {
            tap(((MainFragment) activity.getSupportFragmentManager().findFragmentByTag("Main")).categoryList, category);
        }
        // Whether or not a category was tapped, the category list is found by its tag.
        CategoryFragment list = (CategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("Category");
        tap(list.recyclerView, article);
        return (MaterialFragment) activity.getSupportFragmentManager().findFragmentByTag("Material");
    }

    static void tap(RecyclerView list, String text) {
        // Rows are tried in adapter order, and the first whose texts contain an exact match is
        // clicked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling binds the row, so findViewHolderForAdapterPosition returns its holder
            // rather than null.
            list.scrollToPosition(i);
            Device.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row, new ArrayList<>()).contains(text)) {
                row.performClick();
                Device.idle();
                // Two idles after the click, so the screen it opens has settled before the caller
                // looks it up.
                Device.idle();
                return;
            }
        }
        // No row matched, so the test fails and names the missing text.
        throw new AssertionError(text + " not in the list");
    }

    /** The texts on screen. */
    static List<String> texts(View view, List<String> texts) {
        // Walks the tree depth-first, adding the text of each TextView, subclasses included, to
        // the list passed in, which is also the list returned.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
