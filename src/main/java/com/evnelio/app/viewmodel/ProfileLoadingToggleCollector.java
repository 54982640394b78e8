/*
 * Rolls back the shareDailyProgress switch after a failed request by inverting its current value.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

/**
 * Any non-success result flips shareDailyProgress back; a success leaves it alone.
 */
final class ProfileLoadingToggleCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPProfileViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        if (!(result instanceof NetworkResult.Success)) {
            // Revert the toggle when the request failed
            androidx.lifecycle.MutableLiveData shareDailyProgress = this.viewModel.shareDailyProgress;
            Boolean enabled = (Boolean)shareDailyProgress.getValue();
            // A null current value counts as false, so it becomes true; true becomes false.
            shareDailyProgress.setValue(!(enabled == null ? Boolean.FALSE : enabled));
        }

        return kotlin.Unit.INSTANCE;
    }

    public ProfileLoadingToggleCollector(FLPProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
