package com.evnelio.app.viewmodel

/**
 * Reports a user.
 */
internal class ReportUserCoroutine(
    private val viewModel: ActivityFeedViewModel,
    private val userId: String,
    private val reason: Int
) {
    suspend fun run() {
        val _repository = viewModel.repository

        // Loading is posted before the request, so observers see it first.
        viewModel.searchLoadState.setLoading()

        // A feed report is about the user, not a comment, so no comment id is sent.
        _repository.reportUser(userId, reason, null)
            .collect(ActivityFeedRefreshCollector<Any>(viewModel))
    }
}
