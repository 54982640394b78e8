/*
 * Handles the leave-leaderboard result for FLPLeaderboardViewModel. A Success marks monthLiveData
 * through LiveDataDefaults.setSuccess and records leftLeaderboard in UserInfo. It then fires
 * errorEvent with TRUE and logs the event when a currentUserId exists. Any other result stores an
 * Error in monthLiveData.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.UserInfo;
import com.evnelio.app.util.Analytics;

import app.databinding.EventLogger;

import kotlin.coroutines.Continuation;

final class LeaveLeaderboardCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPLeaderboardViewModel viewModel;

    public LeaveLeaderboardCollector(FLPLeaderboardViewModel fLPLeaderboardViewModel) {
        this.viewModel = fLPLeaderboardViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        if (networkResult instanceof NetworkResult.Success) {
            LiveDataDefaults.setSuccess(this.viewModel.monthLiveData);
            UserInfo userInfo = UserInfo.INSTANCE;
            // If the setter throws, the edit is cancelled and the exception rethrown, and nothing
            // after it runs. Otherwise blockingCommitBulkEdit returns before errorEvent fires.
            userInfo.beginBulkEdit();
            try {
                userInfo.setLeftLeaderboard(true);
            } catch (Exception e) {
                userInfo.cancelBulkEdit();
                throw e;
            }
            userInfo.blockingCommitBulkEdit();
            this.viewModel.errorEvent.setValue(Boolean.TRUE);
            String currentUserId = this.viewModel.currentUserId;
            // Only the logging is skipped when currentUserId is null; the rest of the Success
            // handling has already run.
            if (currentUserId != null) {
                EventLogger.logEvent(Analytics.INSTANCE, "group code", currentUserId, "leave leaderboard");
            }
        } else {
            String message = networkResult.getMessage();
            // The code is always 500, and a null message falls back to the default text.
            this.viewModel.monthLiveData.setValue(new NetworkResult.Error<>(500, message != null ? message : "Failed to leave leaderboard", null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
