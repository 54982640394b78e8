/*
 * Completes saving an academic level for FLPProfileSetupViewModel, hiding the overlay for every
 * result. On Success it tracks the setup with the current academicLevel value and a null country
 * code, stores the level string captured at construction in ProfileEdits through a bulk edit, and
 * fires toastEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;

import kotlin.coroutines.Continuation;

final class ProfileSetupAcademicCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPProfileSetupViewModel viewModel;
    public final String academicLevel;

    public ProfileSetupAcademicCollector(FLPProfileSetupViewModel viewModel, String str) {
        this.viewModel = viewModel;
        this.academicLevel = str;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        this.viewModel.showOverlay.setValue(Boolean.FALSE);
        if (it instanceof NetworkResult.Success) {
            // Tracking reads the view model's academicLevel LiveData, but the stored value is this
            // collector's own string field.
            this.viewModel.trackProfileSetup((AcademicLevel) this.viewModel.academicLevel.getValue(), null);
            ProfileEdits edits = ProfileEdits.INSTANCE;
            String level = this.academicLevel;
            edits.beginBulkEdit();
            try {
                edits.setAcademicLevel(level);
            } catch (Exception e) {
                edits.cancelBulkEdit();
                throw e;
            }
            edits.blockingCommitBulkEdit();
            this.viewModel.toastEvent.setValue(Boolean.TRUE);
        } else {
            // Any non-success sets saveFailedEvent instead of the toast.
            this.viewModel.saveFailedEvent.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
