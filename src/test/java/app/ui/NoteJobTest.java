/*
 * Works the note sheet of an article: after a reset and a synced start, the note menu item opens a
 * bottom sheet where text is saved, edited and deleted. NOTES joins each note to its article by
 * name and concatenates the text with its del flag, so one query shows whether a note exists, its
 * stored text and whether it is marked deleted. openSheet and save act only through the menu item
 * and the sheet's views, then let queued work run before the assertions.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;

import app.billing.AppConstants;
import app.input.SearchPanel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.MainActivity;
import melsarix.samorazvitie.R;
import melsarix.samorazvitie.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteJobTest {
    /**
     * Over no rows, group_concat gives SQL NULL, which the assertions read as no note. The test
     * appends the quoted article name.
     */
    private static final String NOTES = "select group_concat(n.text || ':' || n.del) from note n inner join article a on n.article = a.id where a.name = ";

    private MainActivity activity;

    @Before
    public void freshInstall() {
        Device.reset();
    }

    @Test
    public void noteIsSavedEditedAndDeletedAndEmptyOrDuplicateTextIsRefused() throws Exception {
        activity = Device.startSynced();
        MaterialFragment article = ArticleScreen.open(activity, "Habits", "Small steps");
        SearchPanel sheet = article.bottomSheetController;
        openSheet();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.behavior.getState());
        // Blank text is refused: the save view is disabled, a message asks for text, and no row is
        // written.
        save(sheet, "  ");
        assertEquals(activity.getString(R.string.write_the_text), Shown.snackbar(activity));
        assertNull(Device.single(NOTES + "'Small steps'"));

        save(sheet, "keep going");
        assertEquals(activity.getString(R.string.saved), Shown.snackbar(activity));
        // The stored text gets a capital first letter, del is 0, and the note menu icon turns
        // active.
        assertEquals("Keep going:0", Device.single(NOTES + "'Small steps'"));
        assertIcon(R.drawable.ic_note_active, activity.menuHelper.materialNoteItem);
        save(sheet, "Keep going daily");
        // Editing rewrites the same row: the query still finds one note, not two joined together.
        assertEquals("Keep going daily:0", Device.single(NOTES + "'Small steps'"));

        // back closes the open sheet, then leaves
        activity.onBackPressed();
        Device.idle();
        assertEquals("Material", AppConstants.currentScreen);
        activity.onBackPressed();
        Device.idle();
        assertEquals("Category", AppConstants.currentScreen);

        // the same text in another article of the category
        article = ArticleScreen.open(activity, null, "Habit stacking");
        openSheet();
        save(article.bottomSheetController, "Keep going daily");
        // Text already used in Small steps is refused for Habit stacking, with the category
        // message, and no row is written for it.
        assertEquals(activity.getString(R.string.note_exist_in_category), Shown.snackbar(activity));
        assertNull(Device.single(NOTES + "'Habit stacking'"));
        activity.onBackPressed();
        activity.onBackPressed();
        Device.idle();

        article = ArticleScreen.open(activity, null, "Small steps");
        // Reopening the article fills the sheet with the saved note.
        assertEquals("Keep going daily", article.bottomSheetController.editText.getText().toString());
        openSheet();
        article.bottomSheetController.deleteView.performClick();
        Device.idle();
        // Delete keeps the row and sets del to 1, and the icon goes back to plain.
        assertEquals("Keep going daily:1", Device.single(NOTES + "'Small steps'"));
        assertIcon(R.drawable.ic_note, activity.menuHelper.materialNoteItem);
    }

    private void openSheet() {
        activity.onOptionsItemSelected(activity.menuHelper.materialNoteItem);
        Device.idle();
        Device.idle();
    }

    private void save(SearchPanel sheet, String text) {
        sheet.editText.setText(text);
        // Before each click, checks that the save view is enabled only when something is left
        // after trimming.
        assertEquals(text.trim().length() > 0, sheet.saveView.isEnabled());
        sheet.saveView.performClick();
        Device.idle();
        Device.idle();
    }

    private static void assertIcon(int id, MenuItem item) {
        assertEquals(id, shadowOf(item.getIcon()).getCreatedFromResId());
    }
}
