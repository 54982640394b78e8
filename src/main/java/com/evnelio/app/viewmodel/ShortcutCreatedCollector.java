/*
 * Runs after a shortcut is created and ignores the emitted value. If the captured
 * CreateShortcutResult has a reminder, it is saved for the shortcut ID. Otherwise the
 * FLPManageShortcutViewModel shortcuts are marked as updated.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.CreateShortcutResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

final class ShortcutCreatedCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final CreateShortcutResult result;
    public final FLPManageShortcutViewModel viewModel;

    public ShortcutCreatedCollector(CreateShortcutResult createShortcutResult, FLPManageShortcutViewModel fLPManageShortcutViewModel) {
        this.result = createShortcutResult;
        this.viewModel = fLPManageShortcutViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        if (this.result.getReminder() != null) {
            Object saveReminder = FLPManageShortcutViewModel.saveReminder(this.viewModel, this.result.getReminder(), this.result.getShortcutID(), continuation);
            // saveReminder may suspend. Returning COROUTINE_SUSPENDED lets the coroutine resume
            // later, and any other return becomes Unit. markShortcutsUpdated is not called on this
            // path.
            return saveReminder == CoroutineSingletons.COROUTINE_SUSPENDED ? saveReminder : kotlin.Unit.INSTANCE;
        }
        FLPManageShortcutViewModel.markShortcutsUpdated(this.viewModel);
        return kotlin.Unit.INSTANCE;
    }
}
