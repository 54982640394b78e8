/*
 * Ignores the emitted value. On each emission it flags shortcuts for update in UserInfo and
 * republishes, on HomeViewModel.dialogEvent, the NetworkResult captured at construction.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.UserInfo;

import kotlin.coroutines.Continuation;

final class HomeShortcutsCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final HomeViewModel viewModel;
    public final NetworkResult result;

    public HomeShortcutsCollector(HomeViewModel viewModel, NetworkResult<Void> networkResult) {
        this.viewModel = viewModel;
        this.result = networkResult;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The flag is set before the dialog event fires, on every emission.
        UserInfo.INSTANCE.setShortcutsNeedUpdate(true);
        this.viewModel.dialogEvent.setValue(this.result);
        return kotlin.Unit.INSTANCE;
    }
}
