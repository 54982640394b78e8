package com.evnelio.app.model

import R1.b_2

/**
 * Only activityID is required. manualRecord defaults to false when omitted.
 */
data class SessionModel(
    @field:b_2("activityID") val activityID: String,
    @field:b_2("startDate") val startDate: Int?,
    @field:b_2("endDate") val endDate: Int?,
    @field:b_2("duration") val duration: Int?,
    @field:b_2("tag") val tag: String?,
    @field:b_2("colorID") val colorID: String?,
    @field:b_2("manualRecord") val manualRecord: Boolean = false
)
