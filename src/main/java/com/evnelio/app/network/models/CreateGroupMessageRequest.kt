/*
 * Gson body for posting a group message; isLive defaults to false, and messageId is nullable with
 * a default and written under the key messageID.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class CreateGroupMessageRequest(
    @SerializedName("groupCode") val groupCode: String,
    @SerializedName("message") val message: String,
    @SerializedName("isPinned") val isPinned: Boolean,
    @SerializedName("isLive") val isLive: Boolean = false,
    @SerializedName("messageID") val messageId: String? = ""
)
