/*
 * Builds a PauseRecord from the six values SessionPauseSelectMapper reads, so it can be passed as
 * that mapper's function.
 */
package com.evnelio.db.app

import sessionmodel.PauseRecord

/**
 * Maps row values onto PauseRecord one to one.
 */
internal object SessionPauseFactory : (String, Long, Long, Boolean, String, String?) -> PauseRecord {
    override fun invoke(
        identifier: String,
        startTime: Long,
        endTime: Long,
        isPomodoro: Boolean,
        ownerUsername: String,
        sessionID: String?,
    ): PauseRecord {
        // Named arguments keep each value on its field whatever PauseRecord's constructor order
        // is; sessionID stays nullable.
        return PauseRecord(
            identifier = identifier,
            startTime = startTime,
            endTime = endTime,
            isPomodoro = isPomodoro,
            ownerUsername = ownerUsername,
            sessionID = sessionID
        )
    }
}
