/*
 * Gson model that pairs start and end times with a Pomodoro flag, using capitalized keys.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class PauseParams(
    @SerializedName("StartTime") val startTime:Long,
    @SerializedName("EndTime") val endTime:Long,
    @SerializedName("Pomodoro") val forPomodoro:Boolean,
)
