/*
 * Drives the category screen through AppRun: a fresh run lands on Main, a click on a row of the
 * category list opens a CategoryFragment, and the assertions read its adapter, rows, sort label
 * and action bar. The static names helper turns an article list adapter into its item names and is
 * reused by the other screen tests. shown reads what one row view displays, either as text or as
 * the drawable resource an icon was built from, so both can be compared in a single list.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.list.ArticleAdapter;
import app.model.ArticleItem;

import melsarix.samorazvitie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {
    private AppRun run;
    private MainFragment main;

    @Before
    public void start() throws Exception {
        run = new AppRun();
        main = run.screen("Main");
    }

    /**
     * Collects names in the adapter's item order, so the assertions also check ordering. It reads
     * the adapter's items field directly, so the result follows whatever search filter the screen
     * has applied, which SearchJobTest relies on.
     */
    static List<String> names(ArticleAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (ArticleItem item : adapter.items) {
            names.add(item.name);
        }
        return names;
    }

    /**
     * Returns a TextView's text, or else the resource id an ImageView's drawable was created from.
     * Any other view type fails the ImageView cast.
     */
    private static Object shown(View row, int id) {
        View view = row.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoryListsItsArticlesWithTheirIconsAndTogglesTheStoredSort() {
        // Row 2 of the main list is Habits. Rows 0 and 1 are the all-articles and random-article
        // entries checked in the second test.
        run.click(main.categoryList, 2);
        CategoryFragment habits = run.screen("Category");
        assertEquals("Habits", run.activity.getSupportActionBar().getTitle());
        assertEquals(List.of("Small steps", "Habit stacking", "The morning plan"), names(habits.adapter));
        run.read(habits.recyclerView, 0, true, "Start small", true);
        // After the read of row 0, its row shows the word count, word form and duration, with the
        // viewed, star and note icons all in their active drawables.
        View row = habits.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(List.of("20", "words", "(0 min)", R.drawable.ic_view_active, R.drawable.ic_star_blue_active, R.drawable.ic_note_active),
                List.of(shown(row, R.id.textViewCount), shown(row, R.id.textViewSummary), shown(row, R.id.textViewDuration),
                        shown(row, R.id.imageViewViewed), shown(row, R.id.imageViewFavourite), shown(row, R.id.imageViewNote)));

        assertEquals(View.VISIBLE, habits.sortingText.getVisibility());
        assertEquals("All articles", habits.sortingText.getText().toString());
        // One click switches the label from all to offline articles and drops The morning plan, so
        // Habits holds both kinds of article.
        habits.sortingText.performClick();
        assertEquals("Offline articles", habits.sortingText.getText().toString());
        assertEquals(List.of("Small steps", "Habit stacking"), names(habits.adapter));
        // Leaving and reopening Habits builds a new fragment that still starts on the offline
        // sort, so the choice is stored outside the fragment.
        run.back();
        run.click(main.categoryList, 2);
        habits = run.screen("Category");
        assertEquals("Offline articles", habits.sortingText.getText().toString());
        assertEquals(2, habits.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void sortLabelOnlyForMixedCategoriesAllArticlesRowAndRandomArticleRow() {
        run.click(main.categoryList, 3);
        CategoryFragment focus = run.screen("Category");
        assertEquals(List.of("Deep work", "One thing at a time"), names(focus.adapter));
        // Focus keeps its sort label hidden.
        assertEquals(View.GONE, focus.sortingText.getVisibility());
        run.back();
        // Row 0 opens a category screen over all seven articles. Row 1 goes straight to an
        // article, whose title becomes the bar title.
        run.click(main.categoryList, 0);
        assertEquals(7, ((CategoryFragment) run.screen("Category")).adapter.getCount());
        run.back();
        run.click(main.categoryList, 1);
        assertEquals(((MaterialFragment) run.screen("Material")).title, run.activity.getSupportActionBar().getTitle());
    }
}
