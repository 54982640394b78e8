package com.evnelio.app.network.models

import com.evnelio.app.Globals
import com.google.gson.annotations.SerializedName

/**
 * The default username is read from Globals each time a request is built.
 */
data class JoinLiveSessionRequest(
    @SerializedName("username") val username: String = Globals.getInstance().username,
    @SerializedName("sessionID") val sessionID: String,
)
