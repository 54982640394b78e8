/*
 * Calls loadStudies(false) on FLPProfileSetupViewModel each time a value is emitted, passing the
 * collector's continuation through.
 */
package com.evnelio.app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Reloads FLPProfileSetupViewModel data whenever a value is emitted. */
final class ProfileSetupCollector<T> implements FlowCollector {

    public final FLPProfileSetupViewModel viewModel;

    public ProfileSetupCollector(FLPProfileSetupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        boolean firstRun = (boolean) value;
        int index = FLPProfileSetupViewModel.DEFAULT_INDEX;
        Object indexEnd = viewModel.loadStudies(false, continuation);
        // If loadStudies suspends, its suspension marker is returned, so the collection suspends
        // with it. Otherwise emit finishes with Unit.
        return indexEnd == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? indexEnd : Unit.INSTANCE;
    }
}
