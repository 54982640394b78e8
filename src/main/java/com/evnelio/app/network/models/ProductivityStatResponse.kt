/*
 * Gson model of productivity statistics: average work and break times as strings, a weekly session
 * count, and the last three sessions as LastSession entries.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProductivityStatResponse (

    @SerializedName("avgProductivityTime")
    val avgProductivityTime: String,
    @SerializedName("avgBreakTime")
    val avgBreakTime: String,
    @SerializedName("weeklySessions")
    val weeklySessions: Int,
    @SerializedName("lastThreeSessions")
    val lastThreeSessions: ArrayList<LastSession>

)
