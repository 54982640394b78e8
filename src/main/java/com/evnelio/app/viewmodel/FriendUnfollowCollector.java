/*
 * Handles an unfollow result for FLPFriendsListViewModel: followingResult is set to success first.
 * On a Success with data, the username goes into noLongerFollowing and nowFollowing is cleared, in
 * one bulk edit that is committed before applyProfileEdits runs.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.UnfollowUserResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;

import kotlin.coroutines.Continuation;

final class FriendUnfollowCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPFriendsListViewModel viewModel;

    public FriendUnfollowCollector(FLPFriendsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        LiveDataDefaults.setSuccess(this.viewModel.followingResult);
        if ((it instanceof NetworkResult.Success) && it.getData() != null) {
            ProfileEdits edits = ProfileEdits.INSTANCE;
            edits.beginBulkEdit();
            try {
                // This pair is the reverse of FriendFollowCollector's, so after this edit only
                // noLongerFollowing names a user.
                edits.setNowFollowing(null);
                edits.setNoLongerFollowing(((UnfollowUserResult) it.getData()).getUsername());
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
