/*
 * Finishes an add-time request. On success it logs an analytics event, passes timerState to
 * LiveDataDefaults.setSuccess and flags stats, home and activity feed for refresh in one UserInfo
 * bulk edit. On failure it replaces timerState with an Error. In both cases the raw result is then
 * posted to closeEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.UserInfo;
import com.evnelio.app.util.Analytics;

import kotlin.coroutines.Continuation;

final class AddTimeResultCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPAddTimeViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        if (result instanceof NetworkResult.Success) {
            Analytics.INSTANCE.track("add missed time", null);
            LiveDataDefaults.setSuccess(this.viewModel.timerState);
            final UserInfo info = UserInfo.INSTANCE;
            // If any setter throws, the bulk edit is cancelled and the exception rethrown before
            // anything is committed.
            info.beginBulkEdit();
            try {
                info.setRefreshStats(true);
                info.setRefreshHome(true);
                info.setRefreshActivityFeed(true);

            } catch (Exception e) {
                info.cancelBulkEdit();
                throw e;
            }

            info.blockingCommitBulkEdit();
        } else {
            androidx.lifecycle.MutableLiveData timerState = this.viewModel.timerState;
            String message = result.getMessage();
            if (message == null) {
                message = "Failed to save record";
            }

            // The error code is always 500, whatever the original failure was, and a null message
            // falls back to a default text.
            timerState.setValue(new NetworkResult.Error<>(500, message, null));
        }

        this.viewModel.closeEvent.setValue(result);
        return kotlin.Unit.INSTANCE;
    }

    public AddTimeResultCollector(FLPAddTimeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
