/*
 * Handles a result whose data is an UnfollowUserResult for FLPFriendsListViewModel. It marks
 * followingResult as successful and, on a Success with data, stores only the removed-follower
 * username in ProfileEdits, then calls applyProfileEdits.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.UnfollowUserResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;

import kotlin.coroutines.Continuation;

final class FriendRemoveOnlyCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPFriendsListViewModel viewModel;

    public FriendRemoveOnlyCollector(FLPFriendsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        LiveDataDefaults.setSuccess(this.viewModel.followingResult);
        if ((it instanceof NetworkResult.Success) && it.getData() != null) {
            ProfileEdits edits = ProfileEdits.INSTANCE;
            // The single setter still runs in a bulk edit. An exception cancels the edit and is
            // rethrown, and the blocking commit runs only if the setter completes.
            edits.beginBulkEdit();
            try {
                edits.setRemovedFollower(((UnfollowUserResult) it.getData()).getUsername());
            } catch (Exception e) {
                edits.cancelBulkEdit();
                throw e;
            }
            edits.blockingCommitBulkEdit();
            this.viewModel.applyProfileEdits();
        }
        return kotlin.Unit.INSTANCE;
    }
}
