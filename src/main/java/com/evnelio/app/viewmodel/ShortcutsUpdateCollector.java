/*
 * Ignores the emitted value. On each emission it sets UserInfo.shortcutsNeedUpdate to true, then
 * pushes TRUE into the view model's getShortcutUpdated LiveData, in that order.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.storage.UserInfo;

import kotlin.coroutines.Continuation;

final class ShortcutsUpdateCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPManageShortcutViewModel viewModel;

    public ShortcutsUpdateCollector(FLPManageShortcutViewModel fLPManageShortcutViewModel) {
        this.viewModel = fLPManageShortcutViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        UserInfo.INSTANCE.setShortcutsNeedUpdate(true);
        this.viewModel.getShortcutUpdated().setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
