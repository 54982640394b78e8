/*
 * After a follow request, marks followingResult as successful. On a Success with data, it records
 * the followed username in ProfileEdits and clears the no-longer-following entry in one bulk edit,
 * then calls applyProfileEdits.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.FollowUserResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;

import kotlin.coroutines.Continuation;

final class FriendFollowCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPFriendsListViewModel viewModel;

    public FriendFollowCollector(FLPFriendsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        LiveDataDefaults.setSuccess(this.viewModel.followingResult);
        if ((it instanceof NetworkResult.Success) && it.getData() != null) {
            ProfileEdits edits = ProfileEdits.INSTANCE;
            // Both setters run inside the bulk edit. An exception cancels the edit and is
            // rethrown, so the edit is not left open.
            edits.beginBulkEdit();
            try {
                edits.setNowFollowing(((FollowUserResult) it.getData()).getUsername());
                edits.setNoLongerFollowing(null);
            } catch (Exception e) {
                edits.cancelBulkEdit();
                throw e;
            }
            // The commit is reached only when both setters return. applyProfileEdits is called
            // only after this blocking commit returns.
            edits.blockingCommitBulkEdit();
            this.viewModel.applyProfileEdits();
        }
        return kotlin.Unit.INSTANCE;
    }
}
