/*
 * Handles the delete-account result for FLPDeleteSurveyViewModel. Every result is first stored in
 * deleteStatus. A Success then logs the user out and clears local data before closeEvent fires.
 * Any other result sets submitting to FALSE and fires submittedEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.UserInfo;
import com.evnelio.app.util.Analytics;

import kotlin.coroutines.Continuation;

final class DeleteAccountCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPDeleteSurveyViewModel viewModel;

    public DeleteAccountCollector(FLPDeleteSurveyViewModel fLPDeleteSurveyViewModel) {
        this.viewModel = fLPDeleteSurveyViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        // This is set before the type check, so observers of deleteStatus receive every result,
        // not only a Success.
        this.viewModel.deleteStatus.setValue(networkResult);
        // On Success the user is logged out, and credentials and the account's tags and shortcuts on
        // this device are cleared, before closeEvent fires.
        if (networkResult instanceof NetworkResult.Success) {
            Analytics.INSTANCE.track("delete account", null);
            UserInfo.INSTANCE.logout();
            this.viewModel.repository.clearCredentials();
            this.viewModel.repository.getLocalDataSource().deleteAllTags();
            this.viewModel.repository.getLocalDataSource().clearShortcuts();
            // closeEvent fires last, after the repository calls have returned.
            this.viewModel.closeEvent.setValue(kotlin.Unit.INSTANCE);
        } else {
            // submitting is cleared before submittedEvent fires, so observers of the event already
            // see FALSE.
            this.viewModel.submitting.setValue(Boolean.FALSE);
            this.viewModel.submittedEvent.setValue(kotlin.Unit.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
