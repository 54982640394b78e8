/*
 * Gson model of one recorded activity span with its tag and color.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * startDate and endDate are Ints. A missing manualRecord key gives null rather than false, so
 * callers must handle three states.
 */
data class ActivityRecordResult(
    @SerializedName("startDate")
        val startDate: Int,
    @SerializedName("endDate")
        val endDate: Int,
    @SerializedName("duration")
        val duration: Int,
    @SerializedName("activityID")
        val activityID: String?,
    @SerializedName("tag")
        val tag: String,
    @SerializedName("colorID")
        val colorID: String?,
    @SerializedName("manualRecord")
        val manualRecord: Boolean?
)
