/*
 * After each edit, copies the group name field into the create-group view model as a string. It
 * then asks the fragment to resync its form state.
 */
package com.evnelio.app.view.ui.community;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import com.evnelio.app.viewmodel.FLPCreateGroupViewModel;

public final class CreateGroupNameWatcher implements TextWatcher {
    public final CreateGroupFragment createGroupFragment;

    public CreateGroupNameWatcher(CreateGroupFragment createGroupFragment) {
        this.createGroupFragment = createGroupFragment;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        CreateGroupFragment.Companion companion = CreateGroupFragment.Companion;
        FLPCreateGroupViewModel viewModel = this.createGroupFragment.getViewModel();
        // The view model is updated before syncFormState runs, so the form check reads the new
        // name.
        viewModel.getGroupNameTextData().setValue(String.valueOf(editable));
        // Called on every edit, so the form state follows each keystroke rather than only focus
        // changes.
        this.createGroupFragment.syncFormState();
    }

    /**
     * Only the finished text matters, so this callback and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(@Nullable CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence text, int start, int before, int count) {
    }
}
