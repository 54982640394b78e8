/*
 * Live-session edit body: sessionID is required, while a null tag, startTime or duration is left
 * out under Gson's default settings.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class EditLiveSessionRequest(
    @SerializedName("sessionID") val sessionID: String,
    @SerializedName("tag") val tag: String?,
    @SerializedName("startTime") val startTime: Long?,
    @SerializedName("duration") val duration: Long?
)
