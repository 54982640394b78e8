/*
 * Completes an areas-of-study save for FLPProfileSetupViewModel. The overlay is hidden for every
 * result; a Success then replaces the stored areas in ProfileEdits with the view model's
 * selectedItems and fires toastEvent, while any other result fires saveFailedEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;

import kotlin.coroutines.Continuation;

final class ProfileAreasOfStudyCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPProfileSetupViewModel viewModel;

    public ProfileAreasOfStudyCollector(FLPProfileSetupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        this.viewModel.showOverlay.setValue(Boolean.FALSE);
        if (it instanceof NetworkResult.Success) {
            ProfileEdits edits = ProfileEdits.INSTANCE;
            FLPProfileSetupViewModel setupViewModel = this.viewModel;
            edits.beginBulkEdit();
            try {
                // Clearing before addAll replaces the list instead of merging into it. An
                // exception partway cancels the bulk edit and is rethrown, and the commit runs
                // only after both steps finish.
                edits.getAreasOfStudy().clear();
                edits.getAreasOfStudy().addAll(setupViewModel.selectedItems);
            } catch (Exception e) {
                edits.cancelBulkEdit();
                throw e;
            }
            edits.blockingCommitBulkEdit();
            this.viewModel.toastEvent.setValue(Boolean.TRUE);
        } else {
            this.viewModel.saveFailedEvent.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
