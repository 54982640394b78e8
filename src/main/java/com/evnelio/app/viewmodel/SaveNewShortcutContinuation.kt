package com.evnelio.app.viewmodel

import com.evnelio.app.model.CreateShortcutResult

/** Continuation for FLPManageShortcutViewModel.saveShortcut. */
private class SaveNewShortcutContinuation(private val viewModel: FLPManageShortcutViewModel) {
    private var savedViewModel: FLPManageShortcutViewModel? = null
    private var result: CreateShortcutResult? = null
    private var label: Int = 0
    private var resultValue: Any? = null

    /**
     * Saves the created shortcut locally; without a result nothing is saved.
     */
    suspend fun run() {
        FLPManageShortcutViewModel.saveShortcut(viewModel, result ?: return)
    }
}
