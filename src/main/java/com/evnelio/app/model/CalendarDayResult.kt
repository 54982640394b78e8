/*
 * Maps one calendar day's JSON record onto typed fields through Gson's SerializedName keys.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class CalendarDayResult(
    @SerializedName("date") val date: String,
    @SerializedName("timeEvnelioOff") val timeEvnelioOff: Int,
    @SerializedName("active") val active: Boolean,
    @SerializedName("goalProgress") val goalProgress: Float,
)
