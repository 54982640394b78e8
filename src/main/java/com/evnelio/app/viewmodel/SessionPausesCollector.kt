/*
 * Flow collector that, when signalled with Unit, writes one pause record for each pause in the
 * upload params, linked to the given session id and the current login email. The inserts run in
 * sequence, and each one is awaited before the next starts.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.RecordUploadParams
import com.evnelio.app.model.storage.UserInfo
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import sessionmodel.PauseRecord

internal class SessionPausesCollector(
    private val `$params`: RecordUploadParams,
    private val `$sessionId`: String,
    private val viewModel: FLPTimerSummaryViewModel
) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        insertSessionPauses()
    }

    private suspend fun insertSessionPauses() {
        for (pause in `$params`.pauses) {
            // Each pause record gets a new random UUID as its id.
            val reId: String = UUID.randomUUID().toString()
            // An empty email is stored when no login email is set.
            val record = PauseRecord(
                reId, pause.startTime, pause.endTime, pause.forPomodoro,
                UserInfo.loginEmail ?: "", `$sessionId`
            )
            viewModel.repository.insertSessionPause(record).collect()
        }
    }
}
