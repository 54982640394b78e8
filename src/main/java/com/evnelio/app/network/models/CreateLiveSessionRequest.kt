package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

/**
 * Body for creating a live session in a group; Gson writes the days list as a JSON integer array,
 * alongside the Long times.
 */
data class CreateLiveSessionRequest(
    @SerializedName("groupCode") val groupCode: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("duration") val duration: Long,
    @SerializedName("startTime") val startTime: Long,
    @SerializedName("days") val days: ArrayList<Int>
)
