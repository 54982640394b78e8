package com.evnelio.app.model

import R1.b_2

/**
 * startDate, endDate and duration are Int. activityID, colorID and manualRecord may be null.
 */
data class ActivityRecordResult(
    @b_2("startDate")
        val startDate: Int,
    @b_2("endDate")
        val endDate: Int,
    @b_2("duration")
        val duration: Int,
    @b_2("activityID")
        val activityID: String?,
    @b_2("tag")
        val tag: String,
    @b_2("colorID")
        val colorID: String?,
    @b_2("manualRecord")
        val manualRecord: Boolean?
)
