/*
 * Stars articles of Habits, from the article screen and through a row read, then checks the
 * favourites screen. Favourites list newest star first, a row opens its article, and the reset
 * menu item clears every favourite only after the dialog is confirmed. star presses the article's
 * favourite menu item through the activity and reports the icon that results, so two presses in a
 * row show it turning on and then off.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.billing.DateProvider;
import app.storage.ArticleDao;

import melsarix.samorazvitie.R;
import melsarix.samorazvitie.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {

    /** Presses the article's star; the star's icon after. */
    private static int star(AppRun run) {
        run.activity.onOptionsItemSelected(run.activity.menuHelper.materialFavouriteItem);
        return shadowOf(run.activity.menuHelper.materialFavouriteItem.getIcon()).getCreatedFromResId();
    }

    @Test
    public void starredArticlesListNewestFirstOpenAndClearAfterAsking() throws Exception {
        AppRun run = new AppRun();
        MainFragment main = run.screen("Main");
        run.click(main.categoryList, 2);
        CategoryFragment habits = run.screen("Category");
        run.click(habits.recyclerView, 1);
        assertEquals(R.drawable.ic_star_active, star(run));
        run.back();
        // the list is ordered by the time of starring, kept to the second
        String starred = DateProvider.getDate();
        // Polls every 50 ms until the clock string moves on, so the second star gets a later time
        // than the one on Habit stacking. If both stars shared a time, the expected order would
        // not be assured.
        while (starred.equals(DateProvider.getDate())) {
            Thread.sleep(50);
        }
        run.read(habits.recyclerView, 0, false, null, true);
        // The morning plan is starred and unstarred at once, so it must not appear among the
        // favourites.
        run.click(habits.recyclerView, 2);
        assertEquals(R.drawable.ic_star_active, star(run));
        assertEquals(R.drawable.ic_star, star(run));
        run.back();

        run.menu(R.id.item_favourite);
        FavouriteFragment favourites = run.screen("Favourite");
        // Small steps was starred after Habit stacking, so it comes first.
        assertEquals(List.of("Small steps", "Habit stacking"), CategoryJobTest.names(favourites.adapter));
        run.click(favourites.adapter.recyclerView, 1);
        assertEquals("Habit stacking", ((MaterialFragment) run.screen("Material")).title);
        run.back();

        favourites = run.screen("Favourite");
        run.menu(R.id.item_reset);
        AlertDialog ask = (AlertDialog) AppRun.dialog();
        // Showing the dialog removes nothing: both rows remain until the positive button is
        // pressed.
        assertEquals(2, favourites.adapter.getCount());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("All articles removed", Shown.snackbar(run.activity));
        assertEquals(0, favourites.adapter.getCount());
        // The favourite table itself is emptied, not only the list on screen.
        assertEquals(0, new ArticleDao(run.activity).count("favourite", "id > 0"));
    }
}
