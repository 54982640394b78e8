/*
 * Continues after a shortcut is created, on the Unit emission that FLPManageShortcutViewModel
 * receives. If the creation result carries a reminder, that reminder is saved under the result's
 * shortcut id and the suspension result is passed through. Otherwise the shortcuts are marked
 * updated at once.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.CreateShortcutResult;
import com.evnelio.app.model.ShortcutReminder;

import kotlin.coroutines.Continuation;

final class SaveReminderCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final CreateShortcutResult result;
    public final FLPManageShortcutViewModel viewModel;

    public SaveReminderCollector(CreateShortcutResult result, FLPManageShortcutViewModel viewModel) {
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        kotlin.Unit it = (kotlin.Unit) obj;
        ShortcutReminder reminder = this.result.getReminder();
        if (reminder != null) {
            Object saveResult = FLPManageShortcutViewModel.saveReminder(this.viewModel, this.result.getReminder(), this.result.getShortcutID(), completion);
            // COROUTINE_SUSPENDED is returned unchanged so the caller suspends;
            // markShortcutsUpdated is not called on this path.
            return saveResult != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : saveResult;
        }
        FLPManageShortcutViewModel.markShortcutsUpdated(this.viewModel);
        return kotlin.Unit.INSTANCE;
    }
}
