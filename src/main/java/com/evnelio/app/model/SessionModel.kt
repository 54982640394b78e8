/*
 * Gson-mapped record of one session for an activity, with optional integer start, end and
 * duration, tag and color ID.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * manualRecord defaults to false when a Kotlin caller omits it.
 */
data class SessionModel(
    @field:SerializedName("activityID") val activityID: String,
    @field:SerializedName("startDate") val startDate: Int?,
    @field:SerializedName("endDate") val endDate: Int?,
    @field:SerializedName("duration") val duration: Int?,
    @field:SerializedName("tag") val tag: String?,
    @field:SerializedName("colorID") val colorID: String?,
    @field:SerializedName("manualRecord") val manualRecord: Boolean = false
)
