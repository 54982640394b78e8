/*
 * After every edit, copies the field's full text into the activity view model's customReason. It
 * then asks the view model to recompute whether submit is enabled. The before- and on-change
 * callbacks do nothing.
 */
package com.evnelio.app.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnelio.app.viewmodel.FLPDeleteSurveyViewModel;

public final class DeleteSurveyTextWatcher implements TextWatcher {
    public final FLPDeleteSurveyActivity activity;

    public DeleteSurveyTextWatcher(FLPDeleteSurveyActivity fLPDeleteSurveyActivity) {
        this.activity = fLPDeleteSurveyActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        FLPDeleteSurveyViewModel viewModel = this.activity.getViewModel();
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        String string = String.valueOf(editable);
        viewModel.getCustomReason().setValue(string);
        viewModel.updateSubmitEnabled();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
