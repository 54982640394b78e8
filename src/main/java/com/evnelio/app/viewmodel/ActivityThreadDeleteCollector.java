/*
 * Handles each result of deleting the view model's activity. Every result is first copied into
 * mutableEditingComment. On success it refreshes user stats, records activityId as the delete ID
 * in ActivityFeedUpdates, logs an analytics event and raises showReportEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ActivityFeedUpdates;
import com.evnelio.app.model.storage.UserInfo;
import com.evnelio.app.util.Analytics;

import kotlin.coroutines.Continuation;

final class ActivityThreadDeleteCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityThreadViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        this.viewModel.mutableEditingComment.setValue(result);
        if (result instanceof NetworkResult.Success) {
            UserInfo.INSTANCE.updateStats(true);
            ActivityFeedUpdates updates = ActivityFeedUpdates.INSTANCE;
            // The ID is set inside a bulk edit; if setDeleteID throws, the edit is cancelled and
            // the exception rethrown, so nothing is committed.
            updates.beginBulkEdit();
            try {
                updates.setDeleteID(this.viewModel.activityId);

            } catch (Exception e) {
                updates.cancelBulkEdit();
                throw e;
            }

            updates.blockingCommitBulkEdit();
            Analytics.INSTANCE.track("delete past session", null);
            this.viewModel.showReportEvent.setValue(Boolean.TRUE);
        }

        return kotlin.Unit.INSTANCE;
    }

    public ActivityThreadDeleteCollector(ActivityThreadViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
