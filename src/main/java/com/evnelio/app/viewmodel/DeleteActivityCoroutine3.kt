/*
 * Deletes the pending activity by name, returning early when none is set, and feeds repository
 * results to a collector.
 */
package com.evnelio.app.viewmodel

internal suspend fun FLPTimerSummaryViewModel.deleteActivityCoroutine3() {
    val actName = pendingName ?: return

    LoadingStateHelper.setLoading(sessionSummary)

    repository.deleteActivity(actName)
        .collect(TimerSummaryDeleteCollector<Any?>(this))
}
