/*
 * Types into the shared search view through AppRun.search and checks that each screen filters its
 * own list with a case-insensitive match on names: categories on Main, articles in a category,
 * favourites, the statistics history and note categories. The second test shows that a category's
 * query survives a visit to one of its articles.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import melsarix.samorazvitie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private AppRun run;
    private MainFragment main;

    @Before
    public void start() throws Exception {
        run = new AppRun();
        main = run.screen("Main");
    }

    @Test
    public void searchFiltersEachScreensList() {
        run.search("hea");
        // The all-articles and random-article rows stay at the top whatever the query, so Health
        // is at index 2.
        assertEquals(List.of("All articles", "Random article", "Health"), CategoryJobTest.names(main.contentAdapter));
        run.click(main.categoryList, 2);
        CategoryFragment health = run.screen("Category");
        assertEquals("Health", run.activity.getSupportActionBar().getTitle());
        run.search("WALK");
        assertEquals(List.of("A walk a day"), CategoryJobTest.names(health.adapter));
        // Row 0 of the filtered list is read, then row 1 after the query is cleared. This leaves
        // Sleep first among favourites, A walk a day in the statistics and a note under Health,
        // which the filters below find.
        run.read(health.recyclerView, 0, true, "Walk daily", true);
        run.search("");
        run.read(health.recyclerView, 1, true, null, true);

        run.menu(R.id.item_favourite);
        run.search("sleep");
        assertEquals(List.of("Sleep first"), CategoryJobTest.names(((FavouriteFragment) run.screen("Favourite")).adapter));
        run.menu(R.id.item_statistic);
        run.search("walk");
        assertEquals(List.of("A walk a day"), CategoryJobTest.names(((StatisticFragment) run.screen("Statistics")).contentAdapter));
        run.menu(R.id.item_note);
        run.search("HEALTH");
        assertEquals(List.of("Health"), CategoryJobTest.names(((NoteFragment) run.screen("Note")).adapter));
    }

    @Test
    public void aCategoryKeepsItsSearchAcrossAnOpenedArticleAndAllRowsComeBackWhenCleared() {
        run.click(main.categoryList, 2);
        CategoryFragment habits = run.screen("Category");
        run.search("plan");
        run.click(habits.recyclerView, 0);
        assertEquals("The morning plan", ((MaterialFragment) run.screen("Material")).title);
        run.back();
        // Back restores both the query text and the filtered list.
        assertEquals("plan", run.activity.menuHelper.searchView.getQuery().toString());
        assertEquals(List.of("The morning plan"), CategoryJobTest.names(habits.adapter));
        run.search("");
        assertEquals(3, habits.recyclerView.getAdapter().getItemCount());
    }
}
