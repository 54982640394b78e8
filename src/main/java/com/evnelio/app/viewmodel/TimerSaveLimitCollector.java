/*
 * Receives a saved-timer count and decides whether another timer can be saved. It then sets save
 * visibility and the button label on FLPTimerSetupViewModel.
 */
package com.evnelio.app.viewmodel;

import kotlin.coroutines.Continuation;

final class TimerSaveLimitCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final boolean isPremium;
    public final FLPTimerSetupViewModel viewModel;

    public TimerSaveLimitCollector(boolean z, FLPTimerSetupViewModel viewModel) {
        this.isPremium = z;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int used = ((Number) obj).intValue();
        // The limit is 8 for premium and 2 otherwise. For example, a non-premium count of 2 gives
        // false and the label Save more timers.
        boolean canSave = used < (this.isPremium ? 8 : 2);
        this.viewModel.getSaveVisible().setValue(Boolean.valueOf(canSave));
        this.viewModel.getSaveButtonText().setValue(canSave ? "Save this timer" : "Save more timers");
        return kotlin.Unit.INSTANCE;
    }
}
