/*
 * Handles a group-join result for FLPMainViewModel. It clears the stored group code first, then
 * reports error or success on mutableProfile. A Success with data also emits the community code
 * and name as a pair on navigateEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.JoinCommunityResult;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.BranchFlags;

import kotlin.coroutines.Continuation;

final class MainJoinGroupCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPMainViewModel viewModel;

    public MainJoinGroupCollector(FLPMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        // The code is cleared before branching, so it is dropped on failure as well as on success.
        BranchFlags.INSTANCE.setGroupCodeJoin(null);
        if (!(it instanceof NetworkResult.Success)) {
            this.viewModel.mutableProfile.setValue(new NetworkResult.Error<>(500, it.getMessage() == null ? "Failed to join group" : it.getMessage(), null));
        } else {
            LiveDataDefaults.setSuccess(this.viewModel.mutableProfile);
            // A Success with null data still reports success but emits no navigation.
            if (it.getData() != null) {
                this.viewModel.navigateEvent.setValue(new kotlin.Pair<>(((JoinCommunityResult) it.getData()).getCode(), ((JoinCommunityResult) it.getData()).getName()));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
