package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a response for grabbing live sessions
 */
data class LiveSessionResponse(

    @SerializedName("totalCount")
    val totalCount: Int,

    @SerializedName("countString")
    val countString: String,

    @SerializedName("topFive")
    val topFive: ArrayList<LiveTagInfo>

)
