/*
 * Holds one logged activity: an Int duration, a text label and a Long time.
 */
package com.evnelio.app.base.retrofit.models

import com.google.gson.annotations.SerializedName

data class StatData(
    @SerializedName("activityDuration") val activityDuration: Int,
    @SerializedName("activityString") val activityString: String,
    @SerializedName("activityTime") val activityTime: Long
)
