/*
 * Turns a follow result into FLPMainViewModel state: on Success, mutableProfile is set to success
 * and timerEvent fires. On any other result, mutableProfile gets an error and
 * BranchFlags.resetFollow is called.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.BranchFlags;

import kotlin.coroutines.Continuation;

final class MainFollowCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPMainViewModel viewModel;

    public MainFollowCollector(FLPMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        if (it instanceof NetworkResult.Success) {
            LiveDataDefaults.setSuccess(this.viewModel.mutableProfile);
            this.viewModel.timerEvent.setValue(Boolean.TRUE);
        } else {
            // The error always carries code 500 and the result's message, or the fixed text when
            // that message is null.
            this.viewModel.mutableProfile.setValue(new NetworkResult.Error<>(500, it.getMessage() == null ? "Failed to follow user" : it.getMessage(), null));
            BranchFlags.INSTANCE.resetFollow();
        }
        return kotlin.Unit.INSTANCE;
    }
}
