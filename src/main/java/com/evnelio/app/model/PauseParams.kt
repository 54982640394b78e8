package com.evnelio.app.model

import serialization.Json

/**
 * Keys are capitalised, and forPomodoro maps to "Pomodoro".
 */
data class PauseParams(
    @Json("StartTime") val startTime:Long,
    @Json("EndTime") val endTime:Long,
    @Json("Pomodoro") val forPomodoro:Boolean,
)
