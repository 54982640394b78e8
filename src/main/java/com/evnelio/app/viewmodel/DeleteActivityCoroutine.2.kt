package com.evnelio.app.viewmodel

suspend fun ActivityFeedViewModel.deleteActivityCoroutine() {
    // Nothing chosen for deletion means no loading state and no request.
    val id = deleteSessionId ?: return
    searchLoadState.setLoading()
    repository.deleteActivity(id).collect(DeleteActivityCollector(this, id))
}
