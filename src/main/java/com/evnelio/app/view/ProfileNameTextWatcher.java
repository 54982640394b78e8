/*
 * After each edit, stores the field's full text in the public bio field of the activity's view
 * model. A null Editable becomes the string "null". Nothing is called on the view model, so any
 * reader has to read bio itself.
 */
package com.evnelio.app.view;

import android.text.Editable;
import android.text.TextWatcher;

public final class ProfileNameTextWatcher implements TextWatcher {
    public final FLPProfileActivity activity;

    public ProfileNameTextWatcher(FLPProfileActivity fLPProfileActivity) {
        this.activity = fLPProfileActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.getViewModel().bio = String.valueOf(editable);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
