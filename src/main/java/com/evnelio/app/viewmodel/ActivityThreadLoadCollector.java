/*
 * Handles an ActivityThreadViewModel request result. A Success fires navigateBackEvent, and every
 * other result fires showErrorEvent, so each emission raises exactly one of the two events.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

final class ActivityThreadLoadCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityThreadViewModel viewModel;

    public ActivityThreadLoadCollector(ActivityThreadViewModel activityThreadViewModel) {
        this.viewModel = activityThreadViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        // This runs on every emission before the branch, so mutableEditingComment is updated after
        // a failure as well as after a Success.
        LiveDataDefaults.setSuccess(this.viewModel.mutableEditingComment);
        if (networkResult instanceof NetworkResult.Success) {
            this.viewModel.navigateBackEvent.setValue(Boolean.TRUE);
        } else {
            this.viewModel.showErrorEvent.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
