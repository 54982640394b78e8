/*
 * Reacts to the result of blocking a user from the activity feed. The load state is set to success
 * whatever the result. On success, rows matching key are removed from followingItems, the visible
 * list is republished, the pending block is cleared and commentEvent fires. Any other result fires
 * shareEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

final class BlockUserCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final ActivityFeedViewModel viewModel;
    public final String key;

    public BlockUserCollector(ActivityFeedViewModel viewModel, String key) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        NetworkResult result = (NetworkResult) obj;
        LiveDataDefaults.setSuccess(this.viewModel.searchLoadState);
        if (result instanceof NetworkResult.Success) {
            // Removal must come before publishVisibleItems so the published list no longer holds
            // the matching rows.
            kotlin.collections.CollectionsKt.removeAll(this.viewModel.followingItems, new MatchingKeyPredicate(this.key));
            this.viewModel.publishVisibleItems();
            this.viewModel.pendingBlockUser = null;
            this.viewModel.commentEvent.setValue(Boolean.TRUE);
        } else {
            this.viewModel.shareEvent.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
