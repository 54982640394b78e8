/*
 * Feeds a group list result into FLPTimerFragViewModel. A Success with non-null data is cast to
 * ArrayList and passed to buildProfiles; other results skip it.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

final class TimerGroupsCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPTimerFragViewModel viewModel;

    public TimerGroupsCollector(FLPTimerFragViewModel fLPTimerFragViewModel) {
        this.viewModel = fLPTimerFragViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        NetworkResult networkResult = (NetworkResult) o;
        // This runs before the type check, so mutableStatus is updated even when the result is an
        // Error.
        LiveDataDefaults.setSuccess(this.viewModel.mutableStatus);
        if ((networkResult instanceof NetworkResult.Success) && networkResult.getData() != null) {
            FLPTimerFragViewModel.buildProfiles(this.viewModel, (ArrayList) networkResult.getData());
        }
        return kotlin.Unit.INSTANCE;
    }
}
