/*
 * Handles a NetworkResult for ActivityThreadViewModel. Only a Success with non-null data sets
 * showReportEvent to TRUE; any other result, or a Success without data, leaves the view model
 * unchanged.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

final class ActivityThreadDataCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityThreadViewModel viewModel;

    public ActivityThreadDataCollector(ActivityThreadViewModel activityThreadViewModel) {
        this.viewModel = activityThreadViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        if ((networkResult instanceof NetworkResult.Success) && networkResult.getData() != null) {
            this.viewModel.showReportEvent.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
