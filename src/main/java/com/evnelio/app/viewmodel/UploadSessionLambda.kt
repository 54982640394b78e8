/*
 * Builds an upload request from the current timer state: one session plus its pauses, with
 * millisecond times converted to seconds. It then marks the timer state as loading and sends the
 * request. The response goes to a collector, together with the upload start time and the request.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.PauseParams
import com.evnelio.app.model.RecordUploadParams
import com.evnelio.app.model.SessionParams
import com.evnelio.app.model.storage.CurrentTimer
import java.util.TimeZone

/**
 * Coroutine Lambda for Upload Session.
 * Uploads the current timer session to the backend.
 */
suspend fun FLPTimerSummaryViewModel.uploadSession() {
        val uploadStart = System.currentTimeMillis()
        val sessions = ArrayList<SessionParams>().apply {
            add(SessionParams(
                CurrentTimer.startTime / 1000,
                CurrentTimer.endTime / 1000,
                CurrentTimer.focusLock,
                CurrentTimer.durationSeconds().toInt(),
                CurrentTimer.tag,
                (CurrentTimer.finalDuration / 1000).toInt(),
                CurrentTimer.pauseTime.toInt() / 1000,
                0,
                CurrentTimer.liveCount,
                false,
                null,
                null
            ))
        }

        val pauses = ArrayList<PauseParams>().apply {
            // A null pause list yields an empty pause list instead of failing.
            CurrentTimer.pauseList()?.forEach { pause ->
                add(PauseParams(
                    pause.startTime / 1000,
                    pause.endTime / 1000,
                    false
                ))
            }
        }

        // Whole-hour UTC offset: integer division truncates, so +5:30 (19,800,000 ms) becomes 5.
        val params = RecordUploadParams(
            TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000),
            sessions,
            pauses
        )

        LoadingStateHelper.setLoading(timerState)

        repository.uploadRecords(params).collect(
            TimerUploadCollector(uploadStart, this, params)
        )
    }
