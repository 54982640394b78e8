/*
 * Loads an activity thread only when the view model has an activityId: it marks the session status
 * as loading, waits briefly, then hands each repository result to ActivityThreadResultCollector.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DownloadActivityThreadCoroutine(val viewModel: ActivityThreadViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null activityId returns at once, leaving the session status unchanged.
        val activityId = viewModel.activityId ?: return
        LoadingStateHelper.setLoading(viewModel.mutableSessionStatus)
        delay(150L)
        viewModel.repository.getActivityThread(activityId).collect(ActivityThreadResultCollector(viewModel))
    }
}
