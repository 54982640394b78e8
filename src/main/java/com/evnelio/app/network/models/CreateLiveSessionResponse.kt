/*
 * Reply to creating a live session; Gson reads liveSession from the JSON key session.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class CreateLiveSessionResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("session") val liveSession: LiveSession
)
