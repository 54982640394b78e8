/*
 * Builds and uploads one manual session that starts at midnight of the selected date and lasts the
 * selected number of seconds. Without a selected date it returns and uploads nothing.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.RecordUploadParams
import com.evnelio.app.model.SessionParams
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.TimeZone

internal suspend fun FLPAddTimeViewModel.uploadRecord() {
    val date = selectedDate ?: return
    val durationSeconds = _selectedTime.value ?: 0
    val tagName = _selectedTagName.value ?: "focus"

    val startOfDay = LocalDateTime.of(date, LocalTime.of(0, 0))
    // Converts with the current UTC offset, not the offset in force on that date.
    val offsetS = startOfDay.toEpochSecond(OffsetDateTime.now().offset)
    val endS = offsetS + durationSeconds

    val newSession = SessionParams(
        offsetS,
        endS,
        false,
        durationSeconds,
        tagName,
        durationSeconds,
        0,
        0,
        0,
        false,
        null,
        null
    )

    // Integer division drops partial hours. For example, +5:30 gives 19800000 / 3600000 = 5.
    val offsetHoursFromUtc = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000
    val recordUploadParams = RecordUploadParams(
        offsetHoursFromUtc,
        arrayListOf(newSession),
        arrayListOf()
    )

    // Loading is set before the upload starts, and AddTimeResultCollector then receives the
    // results.
    LoadingStateHelper.setLoading(timerState)

    repository.uploadRecords(recordUploadParams).collect(AddTimeResultCollector<Any>(this))
}
