package com.evnelio.app.viewmodel

/** Continuation for FLPManageShortcutViewModel.saveReminder. */
private class SaveReminderContinuation(
    private val viewModel: FLPManageShortcutViewModel,
    ) {
    private var value: Any? = null
    private var model: FLPManageShortcutViewModel? = null
    private var label: Int = 0
    suspend fun run(): Any? {
        // Both arguments to saveReminder are null; its result is returned unchanged.
        return viewModel.saveReminder(null, null)
    }
}
