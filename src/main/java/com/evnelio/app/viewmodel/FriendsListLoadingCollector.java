/*
 * Handles each result of loading the following list for FLPFriendsListViewModel. followingFlag
 * becomes true for any result that is not a Success. Only a Success with non-null data replaces
 * followingItems, which is built by mapToUiModels with false as its second argument.
 * updateListState runs after every result, failures included.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Publishes the loaded following list of FLPFriendsListViewModel. */
final class FriendsListLoadingCollector<T> implements FlowCollector {

    public final FLPFriendsListViewModel viewModel;

    public FriendsListLoadingCollector(FLPFriendsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        LiveDataDefaults.setSuccess(viewModel.followersResult);
        // A Success with null data clears the flag but keeps the previous followingItems.
        viewModel.followingFlag.setValue(!(result instanceof NetworkResult.Success));
        if (result instanceof NetworkResult.Success && result.getData() != null) {
            ArrayList responses = (ArrayList) result.getData();
            viewModel.followingItems.setValue(viewModel.mapToUiModels(responses, false));
        }
        viewModel.updateListState();
        return Unit.INSTANCE;
    }
}
