/*
 * Works the notes screens. Setup writes three notes in Habits and one in Focus through row reads,
 * then opens the notes menu, which lists note categories with their counts. open enters one
 * category and keeps that NoteCategoryFragment in notes, which longPress and save then act on. A
 * long press on a row opens the edit dialog: save types text and presses its button, and the
 * delete layout removes the note. The test covers editing, the refusal of blank and duplicate
 * text, removal of a single row, and leaving once the lists are empty.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppConstants;
import app.storage.ArticleDao;

import melsarix.samorazvitie.Device;
import melsarix.samorazvitie.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesJobTest {
    private AppRun run;
    private NoteCategoryFragment notes;

    @Before
    public void notesInTwoCategories() throws Exception {
        run = new AppRun();
        MainFragment main = run.screen("Main");
        run.click(main.categoryList, 2);
        CategoryFragment habits = run.screen("Category");
        // Habits rows 0 to 2 each get a note and Focus row 0 gets one, so the counts below are 3
        // and 1.
        run.read(habits.recyclerView, 0, false, "First note", false);
        run.read(habits.recyclerView, 1, false, "Second note", false);
        run.read(habits.recyclerView, 2, false, "Third note", false);
        run.back();
        run.click(main.categoryList, 3);
        run.read(((CategoryFragment) run.screen("Category")).recyclerView, 0, false, "Focus note", false);
        run.menu(R.id.item_note);
    }

    private Dialog longPress(int row) {
        // Letting queued work run first gives the list laid-out rows.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        Device.idle();
        notes.adapter.recyclerView.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        return AppRun.dialog();
    }

    private Dialog save(int row, String text) {
        Dialog dialog = longPress(row);
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.button).performClick();
        return dialog;
    }

    private NoteCategoryFragment open(int row) {
        run.click(((NoteFragment) run.screen("Note")).adapter.recyclerView, row);
        // Stores the opened screen in notes for the helpers that act on its list.
        return notes = run.screen("Note category");
    }

    @Test
    public void notesByCategoryEditedAndDeletedInTheDialogWhichRefusesEmptyAndDuplicateTextAndTheEmptiedListGoesBack() {
        NoteFragment categories = run.screen("Note");
        assertEquals(List.of("Habits", "Focus"), CategoryJobTest.names(categories.adapter));
        assertEquals(List.of(3, 1), List.of(categories.adapter.getItem(0).count, categories.adapter.getItem(1).count));
        open(1);
        assertEquals("Notes", run.activity.getSupportActionBar().getSubtitle());
        // A valid edit closes the dialog and reaches both the list and the note table.
        assertFalse(save(0, "Focus matters").isShowing());
        assertEquals("Focus matters", notes.adapter.getItem(0).text);
        assertEquals(1, new ArticleDao(run.activity).count("note", "text = 'Focus matters'"));
        longPress(0).findViewById(R.id.linearLayoutDelete).performClick();
        assertEquals(0, notes.adapter.getCount());
        // With its only note gone, the Focus list shows its empty layout. After back, the category
        // list no longer includes Focus.
        assertEquals(View.VISIBLE, notes.getView().findViewById(R.id.linearLayoutEmpty).getVisibility());

        run.back();
        assertEquals(List.of("Habits"), CategoryJobTest.names(((NoteFragment) run.screen("Note")).adapter));
        open(0);
        String kept = notes.adapter.getItem(0).text;
        // Blank text keeps the dialog open with a message. Text equal to another note in the
        // category does the same, and row 0 keeps its old text.
        Dialog dialog = save(0, " ");
        assertEquals("Write the text", ((TextView) dialog.findViewById(R.id.textViewMessage)).getText().toString());
        dialog = save(0, notes.adapter.getItem(1).text);
        assertTrue(dialog.isShowing());
        assertEquals("This note already exists in this category", ((TextView) dialog.findViewById(R.id.textViewMessage)).getText().toString());
        assertEquals(kept, notes.adapter.getItem(0).text);
        dialog.findViewById(R.id.linearLayoutDelete).performClick();
        Device.idle();
        // only the deleted row leaves the list: the rows below it move up
        int gone = 0;
        for (int i = 0; i < notes.adapter.recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder row = notes.adapter.recyclerView.getChildViewHolder(notes.adapter.recyclerView.getChildAt(i));
            gone += row.getAdapterPosition() == RecyclerView.NO_POSITION ? 1 : 0;
        }
        assertEquals(1, gone);
        // The two remaining notes are deleted as well, which empties Habits.
        longPress(0).findViewById(R.id.linearLayoutDelete).performClick();
        longPress(0).findViewById(R.id.linearLayoutDelete).performClick();
        // With no notes left anywhere, one back returns to the Category screen the notes menu was
        // opened from, and the subtitle is cleared.
        run.back();
        assertEquals("Category", AppConstants.currentScreen);
        assertNull(run.activity.getSupportActionBar().getSubtitle());
    }
}
