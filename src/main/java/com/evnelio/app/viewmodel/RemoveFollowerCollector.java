/*
 * On a success with data, clears pendingTag and records the returned username as a removed
 * follower in one ProfileEdits bulk edit. On any other result it sets followsYou back to true.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.UnfollowUserResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;

import kotlin.coroutines.Continuation;

final class RemoveFollowerCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPProfileViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        if (result instanceof NetworkResult.Success && result.getData() != null) {
            this.viewModel.pendingTag = null;
            final ProfileEdits edits = ProfileEdits.INSTANCE;
            // If the setter throws, the bulk edit is cancelled and the exception propagates out of
            // emit with nothing committed.
            edits.beginBulkEdit();
            try {
                edits.setRemovedFollower(((UnfollowUserResult)result.getData()).getUsername());

            } catch (Exception e) {
                edits.cancelBulkEdit();
                throw e;
            }

            edits.blockingCommitBulkEdit();
        } else {
            this.viewModel.followsYou.setValue(Boolean.TRUE);
        }

        return kotlin.Unit.INSTANCE;
    }

    public RemoveFollowerCollector(FLPProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
