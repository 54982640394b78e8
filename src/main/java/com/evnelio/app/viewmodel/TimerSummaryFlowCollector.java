/*
 * Copies the colour ID of each emitted non-null tag into the summary view model through
 * setTagColor; null emissions are ignored.
 */
package com.evnelio.app.viewmodel;

import kotlin.coroutines.Continuation;

final class TimerSummaryFlowCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPTimerSummaryViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        tagmodel.Tag tag = (tagmodel.Tag) value;
        if (tag != null) {
            FLPTimerSummaryViewModel.setTagColor(this.viewModel, tag.getColorID());
        }
        return kotlin.Unit.INSTANCE;
    }

    public TimerSummaryFlowCollector(FLPTimerSummaryViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
