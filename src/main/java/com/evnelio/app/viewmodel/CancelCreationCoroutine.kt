/*
 * Cancels the pending schedule job, if there is one, then marks the selected-days state
 * successful.
 */
package com.evnelio.app.viewmodel

internal class CancelCreationCoroutine(private val viewModel: FLPManageShortcutViewModel) {
    fun run() {
        viewModel.scheduleJob?.cancel()
        viewModel.selectedDaysState.setSuccess()
    }
}
