/*
 * Holds menu items assigned by whoever builds the menu and switches their visibility by back-stack
 * tag. track runs on each screen change, and update hides the items that a screen must turn on
 * itself. The player and note methods touch only the article screen's items. Every change goes
 * through show, so calls made before the menu exists do nothing.
 */
package app.input;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import app.billing.AppConstants;

import melsarix.samorazvitie.R;

/**
 * The action bar's menu items: which of them each screen shows, and the states of the article
 * screen's items. The items are null until the menu is built, so every method checks them.
 */
public final class CategoryPresenter {
    public MenuItem searchItem, premiumItem, favouriteItem, noteItem, statisticItem, settingsItem,
            whatsNewItem, aboutItem, clearItem, notificationItem, aboutShareItem, materialNoteItem,
            materialAudioItem, materialStopItem, materialFavouriteItem, materialShareItem;
    public SearchView searchView;

    /**
     * Shows the items of the screen with the given back-stack tag; "launch" applies the current
     * screen once the menu exists. The clear and notification items are left as the favourites,
     * statistics and settings screens set them, and the read-aloud items as the article screen
     * sets them.
     */
    public final void track(String screen) {
        if ("launch".equals(screen)) {
            // With a null current screen every tag test fails, so only the items shown on all
            // screens but one appear.
            screen = AppConstants.currentScreen;
        }
        // An open search is collapsed first, so a query typed on one screen is not left open on
        // the next.
        if (searchItem != null && searchItem.isActionViewExpanded()) {
            searchItem.collapseActionView();
        }
        // Example: "Favourite" shows search and hides only the favourite entry among the screen
        // items. It leaves clear as the favourites screen set it, and hides notification, about
        // share and all article items.
        boolean material = "Material".equals(screen);
        show(searchItem, "Main".equals(screen) || "Category".equals(screen) || "Favourite".equals(screen)
                || "Note".equals(screen) || "Statistics".equals(screen));
        show(premiumItem, true);
        show(favouriteItem, !"Favourite".equals(screen));
        show(noteItem, !"Note".equals(screen));
        show(statisticItem, !"Statistics".equals(screen));
        show(settingsItem, !"Settings".equals(screen));
        show(whatsNewItem, true);
        show(aboutItem, !"About".equals(screen));
        if (!"Favourite".equals(screen) && !"Statistics".equals(screen)) {
            show(clearItem, false);
        }
        if (!"Settings".equals(screen)) {
            show(notificationItem, false);
        }
        show(aboutShareItem, "About".equals(screen));
        show(materialNoteItem, material);
        show(materialFavouriteItem, material);
        show(materialShareItem, material);
        // Off the article screen the player items are hidden; on it they keep whatever
        // setPlayerState last gave them.
        if (!material) {
            show(materialAudioItem, false);
            show(materialStopItem, false);
        }
    }

    /** Hides the items that a screen shows only when it has something for them. */
    public final void update() {
        show(clearItem, false);
        show(notificationItem, false);
    }

    /** "play": reading, the audio item pauses; "resume": paused; "default": stopped. */
    public final void setPlayerState(String state) {
        // Example: "play" shows the pause icon and the stop item; "resume" shows the play icon and
        // the stop item; "default" or any other string shows the play icon with stop hidden.
        boolean playing = "play".equals(state);
        if (materialAudioItem != null) {
            // The audio item is made visible for every state, undoing disablePlayer.
            materialAudioItem.setVisible(true);
            materialAudioItem.setIcon(playing ? R.drawable.ic_pause : R.drawable.ic_play);
        }
        show(materialStopItem, playing || "resume".equals(state));
    }

    /** An offline server article can't be read aloud. */
    public final void disablePlayer() {
        show(materialAudioItem, false);
        show(materialStopItem, false);
    }

    /** Marks whether the article has a note. */
    public final void setHasNote(boolean hasNote) {
        if (materialNoteItem != null) {
            materialNoteItem.setIcon(hasNote ? R.drawable.ic_note_active : R.drawable.ic_note);
        }
    }

    private static void show(MenuItem item, boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
