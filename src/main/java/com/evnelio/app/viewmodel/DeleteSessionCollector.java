/*
 * Stateless shared collector that resets the current timer on every emitted network result,
 * success or not; the result itself is never inspected.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.CurrentTimer;

import kotlin.coroutines.Continuation;

final class DeleteSessionCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public static final DeleteSessionCollector INSTANCE = new DeleteSessionCollector<>();

    public DeleteSessionCollector() {
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        NetworkResult it = (NetworkResult) obj;
        CurrentTimer.INSTANCE.resetTimer();
        return kotlin.Unit.INSTANCE;
    }
}
