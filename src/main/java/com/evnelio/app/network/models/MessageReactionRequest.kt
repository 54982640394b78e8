package com.evnelio.app.network.models

import com.evnelio.app.UserSession
import com.google.gson.annotations.SerializedName

/**
 * Request body for a message reaction; username defaults to the UserSession username, read at each
 * construction.
 */
data class MessageReactionRequest(

    /**
     * Username sending the reaction
     */
    @SerializedName("username")
    val username: String = UserSession.getInstance().username,

    /**
     * ID of the message
     */
    @SerializedName("messageID")
    val messageID: String,

    /**
     * Type of reaction
     */
    @SerializedName("reaction")
    val reaction: String

)
