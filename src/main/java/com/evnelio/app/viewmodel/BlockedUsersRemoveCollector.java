/*
 * Applies a removal result, after first passing actionResult to LiveDataDefaults.setSuccess. A
 * success with data removes rows matching the returned username from blockedUsers, republishes the
 * same list and refreshes the empty states. Any other result raises dialogEvent.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.UnfollowUserResult;
import com.evnelio.app.model.source.remote.NetworkResult;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

final class BlockedUsersRemoveCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPBlockedUsersViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        LiveDataDefaults.setSuccess(this.viewModel.actionResult);
        if (result instanceof NetworkResult.Success && result.getData() != null) {
            // The result's username is used as the ID matched by MatchesIdPredicate.
            String blockId = ((UnfollowUserResult)result.getData()).getUsername();
            androidx.lifecycle.MutableLiveData blockedUsers = this.viewModel.blockedUsers;
            ArrayList currentList = (ArrayList)blockedUsers.getValue();
            // If no list is loaded yet, nothing is removed, but the empty states are still
            // refreshed.
            if (currentList != null) {
                kotlin.collections.CollectionsKt.removeAll(currentList, new MatchesIdPredicate(blockId));
                blockedUsers.setValue(currentList);
            }

            this.viewModel.updateEmptyStates();
        } else {
            androidx.lifecycle.MutableLiveData dialogEvent = this.viewModel.dialogEvent;
            Boolean show = Boolean.TRUE;
            dialogEvent.setValue(show);
        }

        return kotlin.Unit.INSTANCE;
    }

    public BlockedUsersRemoveCollector(FLPBlockedUsersViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
