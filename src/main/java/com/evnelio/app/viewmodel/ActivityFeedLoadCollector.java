/*
 * Handles each load result for ActivityFeedViewModel by first setting showFollowingEmptyFilter,
 * then publishing a load state on feedLoadState. A Success with data also sends the item list,
 * paired with TRUE, on openProfileEvent. emit returns Unit without suspending.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

final class ActivityFeedLoadCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityFeedViewModel viewModel;

    public ActivityFeedLoadCollector(ActivityFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        // The flag is true for any result that is not a Success, such as an Error.
        this.viewModel.showFollowingEmptyFilter = !(it instanceof NetworkResult.Success);
        androidx.lifecycle.MutableLiveData loadState = this.viewModel.feedLoadState;
        if ((it instanceof NetworkResult.Success) && it.getData() != null) {
            loadState.setValue(new NetworkResult.Success<>(200, null));
            this.viewModel.openProfileEvent.setValue(new kotlin.Pair<>((java.util.ArrayList<com.evnelio.app.model.UserActivityResultItem>) it.getData(), Boolean.TRUE));
        } else {
            // A Success with null data also lands here. The code is always 500, and the fixed text
            // is used only when the result has no message.
            loadState.setValue(new NetworkResult.Error<>(500, it.getMessage() == null ? "Unable to retrieve all activity" : it.getMessage(), null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
