/*
 * Holds one pause as a start and an end time, both Long.
 */
package com.evnelio.app.base.retrofit.models

import com.google.gson.annotations.SerializedName

data class Pause(
    @SerializedName("StartTime") val startTime: Long,
    @SerializedName("EndTime") val endTime: Long
)
