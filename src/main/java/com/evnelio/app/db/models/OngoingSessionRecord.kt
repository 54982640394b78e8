package com.evnelio.app.db.models

/**
 * The lock session in progress as the lock screen sends it to its service; the fields carry the
 * names of EvnelioOffRecord's, which the service reads it back as.
 */
data class OngoingSessionRecord(
    val startTime: Long,
    val tag: String,
    val endTime: Long,
    val isFullLock: Boolean,
    val timeSelected: Long,
    val pauseStartTimes: ArrayList<Long>,
    val pauseEndTimes: ArrayList<Long>
)
