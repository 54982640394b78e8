package com.evnelio.app.viewmodel

/**
 * Uploads the new tag for the current activity and collects the result into the timer summary view model.
 */
class UploadTagChangeCoroutine(private val viewModel: FLPTimerSummaryViewModel, private val newTag: String) {

    suspend fun run() {
        // Without a pending name, nothing is uploaded and timerStatus is left alone.
        val name = viewModel.pendingName ?: return
        LoadingStateHelper.setLoading(viewModel.timerStatus)
        viewModel.repository.updateActivity(name, newTag).collect(TagChangeCollector(viewModel, newTag))
    }
}
