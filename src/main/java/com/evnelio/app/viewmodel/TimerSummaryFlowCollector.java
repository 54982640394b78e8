package com.evnelio.app.viewmodel;

import kotlin.coroutines.Continuation;

/**
 * Sets the tag colour from each emitted tag; a null emission leaves the colour unchanged.
 */
final class TimerSummaryFlowCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPTimerSummaryViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        c3.a_2 tag = (c3.a_2) value;
        if (tag != null) {
            FLPTimerSummaryViewModel.setTagColor(this.viewModel, tag.b);
        }
        return kotlin.Unit.INSTANCE;
    }

    public TimerSummaryFlowCollector(FLPTimerSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
