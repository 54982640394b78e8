/*
 * Reacts to each network result for a username. On a success with data, it removes matching
 * entries from followingItems with UsernameMatchPredicate and from globalItems with
 * TagMatchPredicate, republishes the visible items and clears unfollowUsername. Failures and
 * successes with null data leave all state untouched.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

final class ActivityFeedFlowCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityFeedViewModel viewModel;
    public final String username;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult it = (NetworkResult) value;
        if (it instanceof NetworkResult.Success && it.getData() != null) {
            ActivityFeedViewModel viewModel = this.viewModel;
            // Both lists are changed in place before publishVisibleItems runs, so the published
            // items reflect both removals.
            kotlin.collections.CollectionsKt.removeAll(viewModel.followingItems, new UsernameMatchPredicate(this.username));
            kotlin.collections.CollectionsKt.removeAll(viewModel.globalItems, new TagMatchPredicate(this.username));
            viewModel.publishVisibleItems();
            viewModel.unfollowUsername = null;
        }
        return kotlin.Unit.INSTANCE;
    }

    public ActivityFeedFlowCollector(ActivityFeedViewModel viewModel, String username) {
        this.viewModel = viewModel;
        this.username = username;
    }
}
