package com.evnelio.app.viewmodel

import kotlinx.coroutines.delay

internal class ConfirmDeleteContinuation(
    private val viewModel: FLPDeleteSurveyViewModel
) {
    suspend fun execute() {
        // Waits two seconds before showing loading and requesting deletion.
        delay(2000L)
        setLoading(viewModel.submitting)
        viewModel.repository.deleteAccount().collect(DeleteAccountCollector(viewModel))
    }
}
