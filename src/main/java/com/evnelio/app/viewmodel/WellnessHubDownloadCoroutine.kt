/*
 * Marks visibleTracks as loading, then requests the wellness hub for the current timer's duration
 * in seconds and the view model's track name, and collects the results with
 * WellnessHubResultCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer

/**
 * Coroutine body of FLPWellnessHubViewModel.downloadWellnessHub.
 */
internal class WellnessHubDownloadCoroutine(private val viewModel: FLPWellnessHubViewModel) {
    suspend fun downloadWellnessHub() {
        LoadingStateHelper.setLoading(viewModel.visibleTracks)
        val seconds = CurrentTimer.durationSeconds().toInt()
        val result = viewModel.repository.getWellnessHub(seconds, viewModel.trackName)
        result.collect(WellnessHubResultCollector(viewModel))
    }
}
