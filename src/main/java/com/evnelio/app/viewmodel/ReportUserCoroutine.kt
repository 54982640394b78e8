package com.evnelio.app.viewmodel

/**
 * Reports a user.
 */
private suspend fun ActivityFeedViewModel.reportUserCoroutine(userId: String, reason: Int) {
    val _repository = repository

    // Loading is posted before the request, so observers see it first.
    setLoading(searchLoadState)

    _repository.reportUser(userId, reason)
        .collect(ActivityFeedRefreshCollector(this@reportUserCoroutine))
}
