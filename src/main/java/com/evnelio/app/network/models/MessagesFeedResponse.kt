package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

/**
 * Data class representing successful response from messages feed request
 */
data class MessagesFeedResponse(

    @SerializedName("status")
    val status: Int,

    @SerializedName("message")
    val message: String?,

    @SerializedName("liveSessions")
    val liveSessions: ArrayList<LiveSession>,

    @SerializedName("pinnedMessages")
    val pinnedMessages: ArrayList<FeedMessage>,

    @SerializedName("unpinnedMessages")
    val unpinnedMessages: ArrayList<FeedMessage>

)
