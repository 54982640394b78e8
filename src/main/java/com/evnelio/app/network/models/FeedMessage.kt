/*
 * One group feed message as parsed by Gson; timestamp stays a String, and reactions holds
 * MessageReaction entries alongside the pinned and live flags.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class FeedMessage(
    @SerializedName("groupCode") val groupCode: String,
    @SerializedName("message") val message: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("messageID") val messageID: String,
    @SerializedName("isPinned") val isPinned: Boolean,
    @SerializedName("isLive") val isLive: Boolean,
    @SerializedName("reactions") val reactions: ArrayList<MessageReaction>
)
