/*
 * Copies the total from a LiveSessionBreakDown result into CurrentTimer.liveCount in one bulk
 * edit, then calls FLPTimerFragViewModel.updateStudyingCounts.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.LiveSessionBreakDown;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.CurrentTimer;

import kotlin.coroutines.Continuation;

final class LiveBreakdownCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPTimerFragViewModel viewModel;

    public LiveBreakdownCollector(FLPTimerFragViewModel fLPTimerFragViewModel) {
        this.viewModel = fLPTimerFragViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // Only the data is checked, not the result type. Any result carrying a breakdown is
        // applied, and a result with null data changes nothing.
        LiveSessionBreakDown data = (LiveSessionBreakDown) ((NetworkResult) o).getData();
        if (data != null) {
            CurrentTimer currentTimer = CurrentTimer.INSTANCE;
            currentTimer.beginBulkEdit();
            try {
                currentTimer.setLiveCount(data.getTotalCount());
            } catch (Exception e) {
                currentTimer.cancelBulkEdit();
                throw e;
            }
            currentTimer.blockingCommitBulkEdit();
            // This runs only after the commit has returned, never after a cancelled edit, because
            // the catch rethrows.
            this.viewModel.updateStudyingCounts();
        }
        return kotlin.Unit.INSTANCE;
    }
}
