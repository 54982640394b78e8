/*
 * Handles the network result of saving the selected country for FLPProfileSetupViewModel. The
 * overlay is hidden first. On success the change is tracked, selectedCountryCode is written to
 * ProfileEdits and then to UserInfo in separate bulk edits, and toastEvent is raised. Any other
 * result raises saveFailedEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;
import com.evnelio.app.model.storage.UserInfo;

import kotlin.coroutines.Continuation;

final class CountrySaveCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final FLPProfileSetupViewModel viewModel;

    public CountrySaveCollector(FLPProfileSetupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        NetworkResult it = (NetworkResult) obj;
        this.viewModel.showOverlay.setValue(Boolean.FALSE);
        if (it instanceof NetworkResult.Success) {
            // selectedCountryCode is read from the view model at emit time, not captured when the
            // collector was built, so the value current when the result arrives is what gets
            // stored.
            this.viewModel.trackProfileSetup(null, this.viewModel.selectedCountryCode);
            ProfileEdits profileEdits = ProfileEdits.INSTANCE;
            // A throwing setter cancels the bulk edit and rethrows before the commit line is
            // reached.
            profileEdits.beginBulkEdit();
            try {
                profileEdits.setCountryCode(this.viewModel.selectedCountryCode);
            } catch (Exception e) {
                profileEdits.cancelBulkEdit();
                throw e;
            }
            profileEdits.blockingCommitBulkEdit();
            UserInfo userInfo = UserInfo.INSTANCE;
            userInfo.beginBulkEdit();
            try {
                userInfo.setCountryCode(this.viewModel.selectedCountryCode);
            } catch (Exception e) {
                userInfo.cancelBulkEdit();
                throw e;
            }
            userInfo.blockingCommitBulkEdit();
            this.viewModel.toastEvent.setValue(Boolean.TRUE);
        } else {
            this.viewModel.saveFailedEvent.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
