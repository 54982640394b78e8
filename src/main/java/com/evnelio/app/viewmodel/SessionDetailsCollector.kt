/*
 * Fills the timer summary screen from fetched activity details. On Success it marks the view model
 * as uploading. When data is present, it formats the duration and tag and converts the UTC start
 * and end timestamps to the device zone for the time and date text. It then reloads the current
 * tag and raises the error event.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ActivityDetails
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.flow.FlowCollector

class SessionDetailsCollector(
    private val viewModel: FLPTimerSummaryViewModel
): FlowCollector<NetworkResult<ActivityDetails>> {
    override suspend fun emit(value: NetworkResult<ActivityDetails>) = handleResult(value)
    suspend fun handleResult(result: NetworkResult<ActivityDetails>) {
        if (result is NetworkResult.Success){
            // This is set for any Success, even one whose data is null.
            viewModel.isUploading = true
            result.data?.let { s ->
                viewModel.durationText.value = AppUtils.formatElapsedTime(s.sessionDuration.toLong() * 1000L)
                viewModel.tagName.value = s.sessionTag

                // Session times arrive in UTC and are shown in the device's zone
                val formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                // A string that does not match the pattern makes parse throw
                // DateTimeParseException, which leaves emit before any time text is set.
                val zonedDate = LocalDateTime.parse(s.sessionTime, formatter)
                    .atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(ZoneId.systemDefault())
                val zonedDateStart = LocalDateTime.parse(s.sessionStart, formatter)
                    .atOffset(ZoneOffset.UTC)
                    .atZoneSameInstant(ZoneId.systemDefault())
                viewModel.startTimeText.value = AppUtils.formatTimestampCanada(zonedDateStart.toEpochSecond()*1000L, "hh:mma")

                viewModel.endTimeText.value = AppUtils.formatTimestampCanada(zonedDate.toEpochSecond()*1000L,"hh:mma")
                viewModel.dateText.value = AppUtils.formatTimestamp(zonedDate.toEpochSecond()*1000L, "EEEE, MMMM d")
                viewModel.loadCurrentTag()
                viewModel.errorEvent.value = true
            }
        }
    }
}
