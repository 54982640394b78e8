/*
 * After each edit, forwards the field's whole current text to the activity view model's
 * onNameChanged. The other two callbacks are empty, so the view model gets one call per edit.
 */
package com.evnelio.app.view;

import android.text.Editable;
import android.text.TextWatcher;

public final class EditAccountTextWatcher implements TextWatcher {
    public final FLPEditAccountActivity activity;

    public EditAccountTextWatcher(FLPEditAccountActivity fLPEditAccountActivity) {
        this.activity = fLPEditAccountActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable reaches onNameChanged as the string "null".
        this.activity.getViewModel().onNameChanged(String.valueOf(editable));
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
