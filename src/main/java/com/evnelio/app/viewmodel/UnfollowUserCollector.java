/*
 * On a success with data, clears pendingStatusText and records the returned username as no longer
 * followed in one ProfileEdits bulk edit. Any other result calls toggleExpanded on the view model.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.UnfollowUserResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;

import kotlin.coroutines.Continuation;

final class UnfollowUserCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPProfileViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        if (result instanceof NetworkResult.Success && result.getData() != null) {
            this.viewModel.pendingStatusText = null;
            final ProfileEdits edits = ProfileEdits.INSTANCE;
            edits.beginBulkEdit();
            try {
                // Cleared in the same commit, so only the no-longer-following value is recorded.
                edits.setNowFollowing(null);
                edits.setNoLongerFollowing(((UnfollowUserResult)result.getData()).getUsername());

            } catch (Exception e) {
                edits.cancelBulkEdit();
                throw e;
            }

            edits.blockingCommitBulkEdit();
        } else {
            this.viewModel.toggleExpanded();
        }

        return kotlin.Unit.INSTANCE;
    }

    public UnfollowUserCollector(FLPProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
