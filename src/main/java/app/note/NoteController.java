/*
 * Saves notes, toggles a favourite or view mark for an article, and caches a file's bytes, through
 * four handler fields and a presenter field typed as Object and cast at each use. The Context
 * constructor builds the add, edit, status and data DAOs plus an AppState in presenter; the other
 * stores a CacheOwner and three Files and leaves presenter null. saveNote validates through the
 * AppState and then works on the add or edit DAO, toggleFavourite uses the status DAO, and
 * readFileBytes uses presenter as its cache of the data file.
 */
package app.note;

import app.billing.AppConstants;
import app.billing.AppState;
import app.billing.DateProvider;
import app.billing.ValuesHolder;
import app.dao.AddNoteDao;
import app.dao.EditNoteDao;
import app.dao.NoteDataDao;
import app.dao.ViewStatusDao;
import app.dialog.MessageHolder;
import app.internal.CacheOwner;
import app.internal.StreamReader;
import app.io.IoUtils;
import app.callback.DataChangeListener;
import app.storage.DatabaseHelper;
import app.ui.MaterialFragment;
import app.util.AppUtils;
import app.work.ValuesWrapper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import melsarix.samorazvitie.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class NoteController {
    /**
     * Cast to AddNoteDao by saveNote when isNew is true.
     */
    public final Object addHandler;
    /**
     * Cast to EditNoteDao on saveNote's edit path.
     */
    public final Object editHandler;
    /**
     * Cast to ViewStatusDao by toggleFavourite.
     */
    public final Object statusHandler;
    /**
     * Read as the File whose bytes readFileBytes caches.
     */
    public final Object dataHandler;
    /**
     * saveNote needs an AppState here, while readFileBytes needs null or a byte[], so what this
     * holds decides which of the two can run.
     */
    public Object presenter;

    // Checks the required fields, then adds or edits the note and notifies the listener
    public final void saveNote(boolean isNew, String section, String kind, String[] requiredFields, ValuesHolder valuesHolder, DataChangeListener dataChangeListener, AlertDialog dialog, MessageHolder messageHolder, int articleId, int position) {
        String message;
        ((AppState) this.presenter).messageHolder = messageHolder;
        final AppState appState = (AppState) this.presenter;
        appState.listener = dataChangeListener;
        // A null requiredFields skips validation; otherwise only "name" and "text" are checked,
        // name first, so with both required and both empty the name message is the one shown.
        if (requiredFields != null) {
            final ContentValues contentValues = valuesHolder.values;
            // TextUtils.isEmpty treats null as empty, so a missing key fails the same way as an
            // empty string.
            if (!Arrays.asList(requiredFields).contains("name") || !TextUtils.isEmpty(contentValues.getAsString("name"))) {
                if (!Arrays.asList(requiredFields).contains("text") || !TextUtils.isEmpty(contentValues.getAsString("text"))) {
                    message = null;
                } else {
                    message = appState.context.getString(R.string.write_the_text);
                }
            } else {
                message = appState.context.getString(R.string.write_the_name);
            }
            // A required field is empty: show the message and stop
            if (message != null) {
                // The message goes inline when a holder was given, otherwise to the listener.
                MessageHolder holder = appState.messageHolder;
                if (holder != null) {
                    TextView textView = holder.messageView;
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(message);
                } else {
                    appState.listener.onMessage(message);
                }
                return;
            }
        }
        if (isNew) {
            // Every call overwrites these DAO fields, and the steps below read them back from the
            // DAO rather than from the arguments.
            final AddNoteDao addDao = (AddNoteDao) this.addHandler;
            addDao.section = section;
            addDao.kind = kind;
            addDao.articleId = articleId;
            addDao.position = position;
            addDao.listener = dataChangeListener;
            addDao.messageHolder = messageHolder;
            // Adding returns silently, with no message, unless the check of currentScreen against
            // "Material" passes.
            if (!Objects.equals(AppConstants.currentScreen, "Material")) {
                return;
            }
            String categoryType = AppUtils.getCategoryType();
            // Duplicate check: an undeleted note with the same text on any article in the same
            // category as articleId; the id is joined into the SQL, the text is bound as an
            // argument.
            if (addDao.exists(categoryType + " n inner join article a on n.article = a.id", "n.text = ? and a.cat = (select cat from article where id = " + addDao.articleId + ") and n.del = 0", new String[]{valuesHolder.values.getAsString("text")})) {
                String duplicateMessage = addDao.context.getString(R.string.note_exist_in_category);
                MessageHolder holder = addDao.messageHolder;
                if (holder != null) {
                    TextView textView = holder.messageView;
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(duplicateMessage);
                    return;
                }
                addDao.listener.onMessage(duplicateMessage);
                return;
            }
            int noteArticleId = addDao.articleId;
            String table = AppUtils.getCategoryType();
            ValuesWrapper valuesWrapper = addDao.valuesWrapper;
            String text = valuesHolder.values.getAsString("text");
            // The new row id from insert is put into the wrapper's values, and those values, not
            // valuesHolder's, reach the listener as "add".
            int newId = addDao.insert(valuesWrapper.noteValues(noteArticleId, text, DateProvider.getDate()), table);
            DataChangeListener listener = addDao.listener;
            String noteSection = addDao.section;
            String noteKind = addDao.kind;
            addDao.valuesWrapper.values.put("id", Integer.valueOf(newId));
            listener.onDataChanged(noteSection, noteKind, "add", addDao.valuesWrapper.values);
            // The dialog is dismissed only after a save; with a null dialog the method just
            // returns.
            if (dialog != null) {
                dialog.dismiss();
                return;
            }
            return;
        }
        final EditNoteDao editDao = (EditNoteDao) this.editHandler;
        editDao.section = section;
        editDao.kind = kind;
        editDao.articleId = articleId;
        editDao.position = position;
        editDao.listener = dataChangeListener;
        editDao.messageHolder = messageHolder;
        // Editing goes on only on the "Material" or "Note category" screen; elsewhere it returns
        // without any message.
        if (!Objects.equals(AppConstants.currentScreen, "Material") && !Objects.equals(AppConstants.currentScreen, "Note category")) {
            return;
        }
        String categoryType = AppUtils.getCategoryType();
        // Same duplicate check as adding, but notes of this article itself are excluded, so saving
        // unchanged text is not reported.
        if (editDao.exists(categoryType + " n inner join article a on n.article = a.id", "n.text = ? and a.cat = (select cat from article where id = " + editDao.articleId + ") and n.article != ? and n.del = 0", new String[]{valuesHolder.values.getAsString("text"), String.valueOf(editDao.articleId)})) {
            String duplicateMessage = editDao.context.getString(R.string.note_exist_in_category);
            MessageHolder holder = editDao.messageHolder;
            if (holder != null) {
                TextView textView = holder.messageView;
                textView.setVisibility(View.VISIBLE);
                textView.setText(duplicateMessage);
                return;
            }
            editDao.listener.onMessage(duplicateMessage);
            return;
        }
        String table = AppUtils.getCategoryType();
        ValuesWrapper valuesWrapper = editDao.valuesWrapper;
        String text = valuesHolder.values.getAsString("text");
        // The shared values are cleared first so the update writes only "text".
        valuesWrapper.values.clear();
        valuesWrapper.values.put("text", text);
        // The update hits every row whose article column equals articleId, not one note id.
        editDao.update(table, editDao.valuesWrapper.values, new StringBuilder("article = ").append(editDao.articleId).toString());
        DataChangeListener listener = editDao.listener;
        String editSection = editDao.section;
        String editKind = editDao.kind;
        int notePosition = editDao.position;
        // The caller's valuesHolder, now carrying the position, is what the listener gets as
        // "edit".
        valuesHolder.values.put("position", Integer.valueOf(notePosition));
        listener.onDataChanged(editSection, editKind, "edit", valuesHolder.values);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // Marks an existing record of the article as deleted, or adds a new one, and reports the new status
    public final void toggleFavourite(String type, int articleId, final MaterialFragment materialFragment) {
        ViewStatusDao statusDao = (ViewStatusDao) this.statusHandler;
        // The status DAO is reset to the "view" section and position 0 on each call.
        statusDao.section = "view";
        statusDao.articleId = articleId;
        statusDao.position = 0;
        // Ends as 0 when an existing row is marked deleted and 1 when a new row is inserted.
        int status = 0;
        String table;
        // Any type other than "favourite" uses the "view" table, yet the type string itself is
        // still passed to the fragment.
        if (type.equals("favourite")) {
            table = "favourite";
        } else {
            table = "view";
        }
        Cursor cursor = statusDao.query(table, "id", new StringBuilder("article = ").append(statusDao.articleId).toString(), true, null);
        // The query skips rows marked deleted, so a deleted mark is added again as a new row.
        if (cursor.moveToFirst()) {
            // Only the first matching row is marked, with del set to 1 through DatabaseHelper's
            // database directly.
            int recordId = cursor.getInt(cursor.getColumnIndex("id"));
            statusDao.valuesWrapper.values.clear();
            statusDao.valuesWrapper.values.put("del", Integer.valueOf(1));
            ContentValues contentValues = statusDao.valuesWrapper.values;
            String where = "id = " + recordId;
            DatabaseHelper.getDatabase().update(table, contentValues, where, null);
        } else {
            ValuesWrapper valuesWrapper = statusDao.valuesWrapper;
            int recordArticleId = statusDao.articleId;
            statusDao.insert(valuesWrapper.eventValues(recordArticleId, DateProvider.getDate()), table);
            status = 1;
        }
        // Closed on both branches before the shared values are reused for the status.
        cursor.close();
        statusDao.valuesWrapper.values.clear();
        statusDao.valuesWrapper.values.put("status", Integer.valueOf(status));
        // The fragment gets "view", the caller's type, "toggle" and values holding only status.
        materialFragment.onDataChanged("view", type, "toggle", statusDao.valuesWrapper.values);
    }

    /**
     * No DAOs or AppState are built here; presenter stays null until readFileBytes fills it.
     */
    public NoteController(CacheOwner cacheOwner, File file, File dataFile, File statusFile) {
        this.addHandler = cacheOwner;
        this.editHandler = file;
        this.statusHandler = statusFile;
        this.dataHandler = dataFile;
    }

    /**
     * All four DAOs and the AppState are built from the one context.
     */
    public NoteController(Context context) {
        this.addHandler = new AddNoteDao(context);
        this.editHandler = new EditNoteDao(context);
        this.statusHandler = new ViewStatusDao(context);
        this.dataHandler = new NoteDataDao(context);
        this.presenter = new AppState(context);
    }

    // Reads the data file once and returns a copy of the cached bytes, or null if it could not be read
    public final byte[] readFileBytes() {
        // A non-null presenter is taken as the earlier result, so the file is not read again.
        byte[] cached = (byte[]) this.presenter;
        FileInputStream fileInputStream = null;
        if (cached == null) {
            byte[] bytes;
            try {
                fileInputStream = new FileInputStream((File) this.dataHandler);
                bytes = StreamReader.readAll(fileInputStream).toByteArray();
            } catch (IOException unused) {
                bytes = null;
            } finally {
                // Runs on success and failure alike, and gets null if the FileInputStream
                // constructor threw.
                IoUtils.closeQuietly(fileInputStream);
            }
            // A failed read stores null, so the next call tries the file again.
            this.presenter = bytes;
        }
        byte[] bytes = (byte[]) this.presenter;
        // Arrays.copyOf hands out a copy, so callers cannot change the cached array.
        return bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
    }
}
