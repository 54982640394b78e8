/*
 * Passes each delete result straight to the sessionSummary LiveData. Only when the result is a
 * Success does it also track a delete past session analytics event.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.util.Analytics;

import kotlin.coroutines.Continuation;

final class TimerSummaryDeleteCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPTimerSummaryViewModel viewModel;

    public TimerSummaryDeleteCollector(FLPTimerSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        // Any result, an error included, replaces the summary value.
        this.viewModel.getSessionSummary().setValue(it);
        if (it instanceof NetworkResult.Success) {
            Analytics.track("delete past session", null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
