/*
 * Stores the session ID from a live-session start result in CurrentTimer, then starts room polling
 * on FLPTimerFragViewModel when CurrentTimer reports a live room.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.LiveSessionStartResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.CurrentTimer;

import kotlin.coroutines.Continuation;

final class TimerSessionStartCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPTimerFragViewModel viewModel;

    public TimerSessionStartCollector(FLPTimerFragViewModel fLPTimerFragViewModel) {
        this.viewModel = fLPTimerFragViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        LiveSessionStartResult data = (LiveSessionStartResult) networkResult.getData();
        // The result type is not checked. A result without data, such as an Error, sets the ID to
        // null, and polling still starts if getHasLiveRoom is true.
        CurrentTimer.INSTANCE.setLiveSessionID(data != null ? data.getSessionId() : null);
        if (CurrentTimer.INSTANCE.getHasLiveRoom()) {
            this.viewModel.startRoomPolling();
        }
        return kotlin.Unit.INSTANCE;
    }
}
