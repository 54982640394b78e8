/*
 * Handles a BlockUserResult for FLPFriendsListViewModel by setting followingResult to success.
 * When the result succeeds with data, it writes the same username to both removedFollower and
 * noLongerFollowing in one ProfileEdits bulk edit, then calls applyProfileEdits.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.BlockUserResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;

import kotlin.coroutines.Continuation;

final class FriendsRemoveCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPFriendsListViewModel viewModel;

    public FriendsRemoveCollector(FLPFriendsListViewModel viewModel) {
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
                // Both setters receive the same username, so a single commit records it as both a
                // removed follower and no longer followed.
                edits.setRemovedFollower(((BlockUserResult) it.getData()).getUsername());
                edits.setNoLongerFollowing(((BlockUserResult) it.getData()).getUsername());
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
