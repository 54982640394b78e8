/*
 * Handles each result of loading the followers list for FLPFriendsListViewModel. followsYouFlag
 * becomes true for any result that is not a Success. Only a Success with non-null data replaces
 * followersItems, which is built by mapToUiModels with true as its second argument.
 * updateListState runs after every result, failures included.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Publishes the loaded followers list of FLPFriendsListViewModel. */
final class FriendsListRefreshCollector<T> implements FlowCollector {

    public final FLPFriendsListViewModel viewModel;

    public FriendsListRefreshCollector(FLPFriendsListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        LiveDataDefaults.setSuccess(viewModel.followersResult);
        // A Success with null data clears the flag but keeps the previous followersItems.
        viewModel.followsYouFlag.setValue(!(result instanceof NetworkResult.Success));
        if (result instanceof NetworkResult.Success && result.getData() != null) {
            ArrayList responses = (ArrayList) result.getData();
            viewModel.followersItems.setValue(viewModel.mapToUiModels(responses, true));
        }
        viewModel.updateListState();
        return Unit.INSTANCE;
    }
}
