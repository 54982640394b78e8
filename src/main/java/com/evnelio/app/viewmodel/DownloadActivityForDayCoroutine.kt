package com.evnelio.app.viewmodel

import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay

/**
 * Downloads the activity for the selected day, optionally after a short delay,
 * and collects the result into the stats view model.
 */
class DownloadActivityForDayCoroutine(private val includeDelay: Boolean, private val viewModel: StatsViewModel) {

    suspend fun run() {
        // Waits 1500 ms before showing the loading state.
        if (includeDelay) delay(1500)
        LoadingStateHelper.setLoading(viewModel.dayTotalText)
        // The query string is selectedDate formatted with dayPattern.
        val dayQueryString = DateTimeFormatter.ofPattern(viewModel.dayPattern).format(viewModel.selectedDate)
        viewModel.repository.getActivityForDay(dayQueryString).collect(StatsCollector(viewModel))
    }
}
