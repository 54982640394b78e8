package com.evnelio.app.viewmodel

import com.evnelio.app.model.CreateShortcutResult

/** Continuation for FLPManageShortcutViewModel.saveNewShortcut. */
private class SaveNewShortcutContinuation(private val viewModel: FLPManageShortcutViewModel) {
    private var savedViewModel: FLPManageShortcutViewModel? = null
    private var result: CreateShortcutResult? = null
    private var label: Int = 0
    private var resultValue: Any? = null

    /**
     * Delegates straight to saveNewShortcut, passing null as its only argument.
     */
    suspend fun run() = viewModel.saveNewShortcut(null)
}
