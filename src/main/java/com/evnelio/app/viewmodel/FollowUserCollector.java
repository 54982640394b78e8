/*
 * On a success with data, stores the returned relationship ID in pendingStatusText and records the
 * returned username as now followed in one ProfileEdits bulk edit. Any other result calls
 * toggleExpanded on the view model.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.FollowUserResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;

import kotlin.coroutines.Continuation;

final class FollowUserCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPProfileViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        if (result instanceof NetworkResult.Success && result.getData() != null) {
            this.viewModel.pendingStatusText = ((FollowUserResult)result.getData()).getRelationshipId();

            final ProfileEdits edits = ProfileEdits.INSTANCE;
            edits.beginBulkEdit();
            try {
                edits.setNowFollowing(((FollowUserResult)result.getData()).getUsername());
                // Set in the same commit as nowFollowing, so the commit holds only one of the two
                // values.
                edits.setNoLongerFollowing(null);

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

    public FollowUserCollector(FLPProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
