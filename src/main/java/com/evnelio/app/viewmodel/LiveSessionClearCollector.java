/*
 * Stateless collector shared through INSTANCE. Any emitted value, whatever its content, clears the
 * live session ID stored in CurrentTimer.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.storage.CurrentTimer;

import kotlin.coroutines.Continuation;

final class LiveSessionClearCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public static final LiveSessionClearCollector INSTANCE = new LiveSessionClearCollector<>();

    public LiveSessionClearCollector() {
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        CurrentTimer.INSTANCE.setLiveSessionID(null);
        return kotlin.Unit.INSTANCE;
    }
}
