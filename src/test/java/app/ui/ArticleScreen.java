package app.ui;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.DatabaseHelper;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** The article screen's tests: the app started and synced, articles opened as a user opens them. */
final class ArticleScreen {

    static MainActivity start() throws Exception {
        return Device.startSynced();
    }

    /** Taps the main list's row of the category (null: the category is on screen), then the article's row. */
    static MaterialFragment open(MainActivity activity, String category, String article) {
        if (category != null) {
            tap(((MainFragment) activity.getSupportFragmentManager().findFragmentByTag("Main")).articleList, category);
        }
        CategoryFragment list = (CategoryFragment) activity.getSupportFragmentManager().findFragmentByTag("Category");
        tap(list.recyclerView, article);
        return (MaterialFragment) activity.getSupportFragmentManager().findFragmentByTag("Material");
    }

    static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Device.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row, -1, new ArrayList<>()).contains(text)) {
                row.performClick();
                Device.idle();
                Device.idle();
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    /** The texts on screen, or those of the views with the given id (-1: all). */
    static List<String> texts(View view, int id, List<String> texts) {
        if (view instanceof TextView && (id == -1 || view.getId() == id)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
        return texts;
    }

    /** Waits for the message to come up in a snackbar, as a queued one comes after the one shown. */
    static void assertSnackbar(MainActivity activity, int message) {
        List<String> shown = null;
        for (int i = 0; i < 8; i++) {
            shown = texts(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, new ArrayList<>());
            if (shown.contains(activity.getString(message))) {
                break;
            }
            Device.idle();
        }
        assertEquals(List.of(activity.getString(message)), shown);
    }

    static String single(String sql) {
        try (Cursor cursor = DatabaseHelper.getDatabase().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
