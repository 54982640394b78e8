package com.evnelio.app.network.models

import com.evnelio.app.UserSession
import com.google.gson.annotations.SerializedName

/**
 * The default username is read from UserSession each time a request is built.
 */
data class JoinLiveSessionRequest(
    @SerializedName("username") val username: String = UserSession.getInstance().username,
    @SerializedName("sessionID") val sessionID: String,
)
