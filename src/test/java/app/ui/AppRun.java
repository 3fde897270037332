/*
 * Helpers the screen tests share. One instance holds a started and synced MainActivity, and every
 * action idles the device afterwards so that its effects have run before the next step. Tests
 * combine them; read, for example, is a click, the article actions and back, in that order.
 */
package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** The user's part in the screen tests: the app started and synced, rows and menu items pressed. */
final class AppRun {
    final MainActivity activity;

    /** A fresh install, started and synced, whose user has seen the note tip (its snackbar would hold others back). */
    AppRun() throws Exception {
        Device.reset();
        activity = Device.startSynced();
        // commit writes synchronously, so the value is stored before any screen reads it.
        activity.getSharedPreferences("config", 0).edit().putInt("tip", 1).commit();
    }

    <T> T screen(String tag) {
        // Unchecked cast to whatever type the caller expects; the result is null when no fragment
        // has the tag, and a wrong type fails only at the caller.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    void click(RecyclerView list, int row) {
        // Scrolling first binds the row, so its view holder exists; otherwise the lookup returns
        // null.
        list.scrollToPosition(row);
        Device.idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Device.idle();
    }

    void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        Device.idle();
    }

    void back() {
        activity.onBackPressed();
        Device.idle();
    }

    void search(String query) {
        // The search view must be expanded before it takes a query; passing false sets the text
        // without submitting it.
        activity.menuHelper.searchItem.expandActionView();
        activity.menuHelper.searchView.setQuery(query, false);
        Device.idle();
    }

    /** Opens the article at the row, marks it viewed, saves the note, stars it, as asked, and leaves. */
    void read(RecyclerView list, int row, boolean view, String note, boolean star) {
        click(list, row);
        MaterialFragment article = screen("Material");
        if (view) {
            article.imageView.performClick();
        }
        if (note != null) {
            // Goes through onOptionsItemSelected so the activity's own menu handling runs.
            activity.onOptionsItemSelected(activity.menuHelper.materialNoteItem);
            article.bottomSheetController.editText.setText(note);
            article.bottomSheetController.saveView.performClick();
            article.bottomSheetController.collapse();
        }
        if (star) {
            activity.onOptionsItemSelected(activity.menuHelper.materialFavouriteItem);
        }
        back();
    }

    static Dialog dialog() {
        // Idles first so that a dialog posted by the last action has been shown; getLatestDialog
        // can still return an earlier dialog if no new one appeared.
        Device.idle();
        return ShadowDialog.getLatestDialog();
    }
}
