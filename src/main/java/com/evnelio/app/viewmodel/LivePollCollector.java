/*
 * Copies the count from a LiveSessionPollResult into CurrentTimer.liveCount in one bulk edit, then
 * calls FLPTimerFragViewModel.updateStudyingCounts.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.LiveSessionPollResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.CurrentTimer;

import kotlin.coroutines.Continuation;

final class LivePollCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPTimerFragViewModel viewModel;

    public LivePollCollector(FLPTimerFragViewModel fLPTimerFragViewModel) {
        this.viewModel = fLPTimerFragViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // The result type is not checked. Any result whose data is non-null is applied, and null
        // data skips both the edit and the refresh.
        LiveSessionPollResult data = (LiveSessionPollResult) ((NetworkResult) o).getData();
        if (data != null) {
            CurrentTimer currentTimer = CurrentTimer.INSTANCE;
            currentTimer.beginBulkEdit();
            try {
                currentTimer.setLiveCount(data.getCount());
            } catch (Exception e) {
                currentTimer.cancelBulkEdit();
                throw e;
            }
            currentTimer.blockingCommitBulkEdit();
            // This runs only after a successful commit; a throw inside the edit cancels it and
            // rethrows first.
            this.viewModel.updateStudyingCounts();
        }
        return kotlin.Unit.INSTANCE;
    }
}
