/*
 * Handles an add-friend result for FLPMainViewModel. A Success marks mutableProfile through
 * LiveDataDefaults.setSuccess and fires tagEvent. Any other result replaces mutableProfile with an
 * Error.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.BranchFlags;

import kotlin.coroutines.Continuation;

final class AddFriendCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPMainViewModel viewModel;

    public AddFriendCollector(FLPMainViewModel fLPMainViewModel) {
        this.viewModel = fLPMainViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        if (networkResult instanceof NetworkResult.Success) {
            LiveDataDefaults.setSuccess(this.viewModel.mutableProfile);
            this.viewModel.tagEvent.setValue(Boolean.TRUE);
        } else {
            String message = networkResult.getMessage();
            // The code is always 500, whatever failed, and a null message falls back to the
            // default text. The BranchFlags friends state is reset after the Error is stored.
            this.viewModel.mutableProfile.setValue(new NetworkResult.Error<>(500, message != null ? message : "Failed to add friend", null));
            BranchFlags.INSTANCE.resetFriends();
        }
        return kotlin.Unit.INSTANCE;
    }
}
