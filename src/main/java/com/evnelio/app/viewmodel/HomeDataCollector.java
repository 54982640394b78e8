/*
 * Copies every NetworkResult from the flow, unchanged and whatever its type, into
 * HomeViewModel.statusText, so observers see each result, Success or not.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import kotlin.coroutines.Continuation;

final class HomeDataCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final HomeViewModel viewModel;

    public HomeDataCollector(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        this.viewModel.statusText.setValue(networkResult);
        return kotlin.Unit.INSTANCE;
    }
}
