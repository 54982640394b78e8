/*
 * Copies each edit of a tag dialog's text field into its view model as the title, then recomputes
 * whether saving is enabled; the other two callbacks do nothing.
 */
package com.evnelio.app.view.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

public final class TagTextWatcher implements TextWatcher {
    public final TagDialogFragment owner;

    public TagTextWatcher(TagDialogFragment tagDialogFragment) {
        this.owner = tagDialogFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TagDialogFragment tagDialogFragment = owner;
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        tagDialogFragment.getViewModel().setTitle(String.valueOf(editable));
        // The name is stored first so updateSaveEnabled sees the new text.
        tagDialogFragment.getViewModel().updateSaveEnabled();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
