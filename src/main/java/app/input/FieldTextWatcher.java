/*
 * Normalizes the search panel's text after each edit, trimming it and upper-casing its first
 * letter into owner.currentText, then enables or disables saving by comparing that text with the
 * panel's initial and previous text. The normalized text is stored only in currentText; the
 * EditText itself is left unchanged.
 */
package app.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;


public final class FieldTextWatcher implements TextWatcher {
    public boolean updating;
    public final SearchPanel owner;

    public FieldTextWatcher(SearchPanel searchPanel) {
        this.owner = searchPanel;
        this.updating = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The updating flag drops nested calls made while a pass is still running.
        if (this.updating) {
            return;
        }

        this.updating = true;
        this.owner.currentText = this.owner.editText.getText().toString().trim();
        if (!TextUtils.isEmpty(this.owner.currentText)) {
            // Upper-case the first letter
            String capitalized = this.owner.currentText.substring(0, 1).toUpperCase() + (
                    this.owner.currentText.length() > 1 ? this.owner.currentText.substring(1) : ""
            );
            // toUpperCase uses the default locale, so the case mapping of the first letter can
            // depend on the device language.
            this.owner.currentText = capitalized;
        }

        // With no previous text, saving is enabled only for non-empty text that differs from the
        // initial text; for example, with initial "Paris", typing " paris " trims and capitalizes
        // to "Paris", which matches, so saving stays off.
        if (this.owner.previousText == null && this.owner.initialText != null && !this.owner.initialText.equals(this.owner.currentText) && !TextUtils.isEmpty(this.owner.currentText)) {
            this.owner.setSaveEnabled(true);
        } else if (this.owner.previousText != null && this.owner.initialText != null && (this.owner.forceEnabled || (!this.owner.previousText.equals(this.owner.initialText) && !TextUtils.isEmpty(this.owner.currentText)) || (!this.owner.initialText.equals(this.owner.currentText) && !TextUtils.isEmpty(this.owner.currentText)))) {
            // With previous text set, forceEnabled alone enables saving; otherwise the text must
            // be non-empty and either the previous or the current text must differ from the
            // initial text.
            this.owner.setSaveEnabled(true);
        } else {
            this.owner.setSaveEnabled(false);
        }

        this.updating = false;
    }
}
