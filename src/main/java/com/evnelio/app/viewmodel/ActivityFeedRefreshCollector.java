/*
 * Reacts to a refresh result for ActivityFeedViewModel by marking searchLoadState successful, then
 * firing followEvent on Success and likeEvent on any other result.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

final class ActivityFeedRefreshCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityFeedViewModel viewModel;

    public ActivityFeedRefreshCollector(ActivityFeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        // This runs before the branch, so searchLoadState becomes success whatever the result
        // type.
        LiveDataDefaults.setSuccess(this.viewModel.searchLoadState);
        if (it instanceof NetworkResult.Success) {
            this.viewModel.followEvent.setValue(Boolean.TRUE);
        } else {
            this.viewModel.likeEvent.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
