package com.evnelio.db.app

import sessionmodel.PauseRecord

/**
 * Maps row values onto PauseRecord one to one. isPaused becomes isStudyPause and tagName becomes
 * tag, both unchanged.
 */
internal object SessionPauseFactory : (String, Long, Long, Boolean, String?, String?) -> PauseRecord {
    override fun invoke(
        identifier: String,
        pauseStart: Long,
        pauseEnd: Long,
        isPaused: Boolean,
        tagName: String?,
        notes: String?,
    ): PauseRecord {
        return PauseRecord(
            identifier = identifier,
            timeStarted = pauseStart,
            timeEnded = pauseEnd,
            isStudyPause = isPaused,
            tag = tagName,
            notes = notes
        )
    }
}
