/*
 * Maps each result to one of two view-model events. mutableEditingComment is passed to
 * LiveDataDefaults.setSuccess for every result. A success then raises showToastEvent, and anything
 * else raises showLoadingEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

final class ActivityThreadReportCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final ActivityThreadViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        LiveDataDefaults.setSuccess(this.viewModel.mutableEditingComment);
        if (result instanceof NetworkResult.Success) {
            this.viewModel.showToastEvent.setValue(Boolean.TRUE);
        } else {
            this.viewModel.showLoadingEvent.setValue(Boolean.TRUE);
        }

        return kotlin.Unit.INSTANCE;
    }

    public ActivityThreadReportCollector(ActivityThreadViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
