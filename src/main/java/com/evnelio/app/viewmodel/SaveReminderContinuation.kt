package com.evnelio.app.viewmodel

import com.evnelio.app.model.ShortcutReminder

/** Continuation for FLPManageShortcutViewModel.saveReminder. */
private class SaveReminderContinuation(
    private val viewModel: FLPManageShortcutViewModel,
    ) {
    private var value: Any? = null
    private var model: FLPManageShortcutViewModel? = null
    private var label: Int = 0
    suspend fun run(reminder: ShortcutReminder, shortcutID: String?): Any? {
        // The reminder and shortcut id are passed on; the result of saveReminder is returned
        // unchanged.
        return FLPManageShortcutViewModel.saveReminder(viewModel, reminder, shortcutID)
    }
}
