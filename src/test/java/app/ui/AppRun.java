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

    /** Starts the app on the stand-in server's articles and lets the first sync fill it. */
    AppRun() throws Exception {
        activity = Device.startSynced();
    }

    <T> T screen(String tag) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    void click(RecyclerView list, int row) {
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
            activity.onOptionsItemSelected(activity.menuHelper.materialNoteItem);
            article.bottomSheetController.editText.setText(note);
            article.bottomSheetController.topView.performClick();
            article.bottomSheetController.collapse();
        }
        if (star) {
            activity.onOptionsItemSelected(activity.menuHelper.materialFavouriteItem);
        }
        back();
    }

    static Dialog dialog() {
        Device.idle();
        return ShadowDialog.getLatestDialog();
    }
}
