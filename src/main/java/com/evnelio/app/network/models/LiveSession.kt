package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a live session
 */
data class LiveSession(

    @SerializedName("sessionID")
    val sessionID: String,

    @SerializedName("tag")
    val tag: String,

    @SerializedName("duration")
    val duration: Long,

    @SerializedName("startTime")
    val startTime: String,

    @SerializedName("groupCode")
    val groupCode: String?,

    @SerializedName("attending")
    val attending: Boolean?,

    @SerializedName("attendingCount")
    val attendingCount: Int?,

    @SerializedName("groupName")
    val groupName: String?,

    @SerializedName("userOwned")
    val userOwned: Boolean?

)
