/*
 * Two entry points delete an activity the same way: each reads an ID, returns with no request when
 * it is null, marks a loading state, then collects the repository's delete flow with its own
 * collector.
 */
package com.evnelio.app.viewmodel

class DeleteActivityCoroutine(private val viewModel: ActivityThreadViewModel) {
    suspend fun run() {
        val activityId = viewModel.selectedUsername ?: return
        LoadingStateHelper.setLoading(viewModel.mutableEditingComment)
        viewModel.repository.deleteActivity(activityId)
            .collect(ActivityThreadDeleteCollector<Any?>(viewModel))
    }
}

suspend fun ActivityFeedViewModel.deleteActivityCoroutine() {
    val id = deleteSessionId ?: return
    searchLoadState.setLoading()
    repository.deleteActivity(id).collect(DeletePastSessionCollector<Any?>(this, id))
}
