package com.evnelio.app.viewmodel

class DeleteActivityCoroutine(private val viewModel: ActivityThreadViewModel) {
    suspend fun run() {
        // A null selection returns before loading shows or deletion starts.
        val activityId = viewModel.selectedUsername ?: return
        LoadingStateHelper.setLoading(viewModel.mutableEditingComment)
        viewModel.repository.deleteActivity(activityId)
            .collect(ActivityThreadDeleteCollector(viewModel))
    }
}
