/*
 * After a two-second delay, this sets deleteStatus to loading and streams deleteAccount results
 * into DeleteAccountCollector.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.delay

internal class ConfirmDeleteContinuation(
    private val viewModel: FLPDeleteSurveyViewModel
) {
    suspend fun execute() {
        delay(2000L)
        viewModel.deleteStatus.setLoading()
        viewModel.repository.deleteAccount().collect(DeleteAccountCollector<Any?>(viewModel))
    }
}
