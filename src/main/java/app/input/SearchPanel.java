/*
 * Holds the note sheet's views and text state, which the owning screen assigns before use.
 * setExpanded resets the comparison base when the sheet opens and hides the keyboard through
 * handler message 0 when it closes. setSaveEnabled switches the save control on and off. onClick
 * saves or deletes through the fragment behind the listener.
 */
package app.input;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.billing.ValuesHolder;
import app.ui.MaterialFragment;
import app.ui.SheetListener;
import app.ui.TipShownCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The article's note sheet: the note as stored, the text being typed, and saving or deleting it.
 * The sheet starts hidden; save is enabled only while the typed text differs from the note.
 */
public final class SearchPanel implements View.OnClickListener {
    /** Marks the owner of the panel. */
    public interface Listener {
    }

    public final Context context;
    public BottomSheetBehavior behavior;
    public View sheetView, saveView, deleteView;
    public EditText editText;
    /** The note as stored, the one before it, and the text typed, the text the sheet opened with and the one before. */
    public String note, savedNote, currentText, initialText, previousText;
    public boolean editing, forceEnabled;
    public Listener listener;
    public TipShownCallback tipCallback;
    public Handler handler;
    /** Message 0 hides the keyboard. */
    public final Handler.Callback handlerCallback = message -> {
        if (message.what == 0) {
            editText.clearFocus();
            ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        return true;
    };

    public SearchPanel(Context context) {
        this.context = context;
    }

    public final void setSaveEnabled(boolean enabled) {
        saveView.setEnabled(enabled);
        // A disabled save stays in place, drawn at 40% opacity.
        saveView.setAlpha(enabled ? 1f : 0.4f);
    }

    /** Opening starts from the stored note; closing ends the editing and the tip. */
    public static void setExpanded(SearchPanel panel, boolean expanded) {
        if (expanded) {
            // With no stored note the comparison base is the empty string, so any typed text
            // differs from it.
            panel.initialText = panel.note != null ? panel.note : "";
            panel.previousText = panel.savedNote;
            panel.forceEnabled = false;
            panel.setSaveEnabled(false);
        } else {
            // Closing posts message 0 so handlerCallback clears focus and hides the keyboard;
            // handler must be set by then.
            panel.handler.sendEmptyMessage(0);
            panel.editing = false;
            if (panel.tipCallback != null) {
                panel.tipCallback.run();
            }
        }
    }

    public final void collapse() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public final void onClick(View view) {
        // listener must be a SheetListener, whose fragment supplies the database, article id and
        // list position.
        MaterialFragment fragment = ((SheetListener) listener).fragment;
        if (view == saveView) {
            ValuesHolder holder = new ValuesHolder();
            holder.values.put("text", currentText);
            // The first argument is true only when no note is stored yet. The fragment receives
            // the change report, and no dialog or message holder is passed because the sheet has
            // neither.
            fragment.database.getDatabase().notes.saveNote(note == null, "Material", "note",
                    new String[] {"text"}, holder, fragment, null, null, fragment.articleId, fragment.position);
        } else if (view == deleteView) {
            fragment.database.getDatabase().content.deleteNote(fragment.articleId, fragment, fragment.position);
            // INVISIBLE rather than GONE keeps the view's space, so the sheet's layout does not
            // shift.
            deleteView.setVisibility(View.INVISIBLE);
        }
    }
}
