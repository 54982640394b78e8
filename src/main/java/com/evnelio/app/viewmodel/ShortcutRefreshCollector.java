/*
 * Ignores the emitted value and calls FLPManageShortcutViewModel.markShortcutsUpdated on each
 * emission, so every item from the flow triggers it once.
 */
package com.evnelio.app.viewmodel;

import kotlin.coroutines.Continuation;

final class ShortcutRefreshCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPManageShortcutViewModel viewModel;

    public ShortcutRefreshCollector(FLPManageShortcutViewModel fLPManageShortcutViewModel) {
        this.viewModel = fLPManageShortcutViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        FLPManageShortcutViewModel.markShortcutsUpdated(this.viewModel);
        return kotlin.Unit.INSTANCE;
    }
}
