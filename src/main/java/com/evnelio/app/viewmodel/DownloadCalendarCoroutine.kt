/*
 * Loads calendar stats for one date and feeds each result of the repository's getCalendar flow to
 * StatsResultCollector, together with the three flags and the date.
 */
package com.evnelio.app.viewmodel

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DownloadCalendarCoroutine(
    private val viewModel: StatsViewModel,
    private val date: LocalDate,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val thirdFlag: Boolean
) {
    suspend fun run() {
        LoadingStateHelper.setLoading(viewModel.totalTimeText)
        viewModel.isLoading = true
        // Both the loading state and isLoading are set first, and the date string sent to
        // getCalendar takes whatever format dayPattern holds.
        val formatter = DateTimeFormatter.ofPattern(viewModel.dayPattern)
        val resultFlow = viewModel.repository.getCalendar(formatter.format(date), viewModel.weekCount)
        resultFlow.collect(StatsResultCollector(viewModel, firstFlag, secondFlag, thirdFlag, date))
    }
}
