/*
 * Loads activity details for the pending name and passes every result to a new
 * SessionDetailsCollector; a null pending name skips the fetch.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope

class SessionDetailsFetcher(
    private val viewModel: FLPTimerSummaryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activityId = viewModel.pendingName ?: return
        viewModel.repository.getActivityDetails(activityId).collect(SessionDetailsCollector(viewModel))
    }
}
