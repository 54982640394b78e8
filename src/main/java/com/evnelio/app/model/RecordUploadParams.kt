/*
 * JSON body for uploading recorded sessions and pauses with a UTC offset.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Sessions are serialized under the JSON key blocks, not sessions.
 */
data class RecordUploadParams(
    @SerializedName("utcOffset") val utcOffset: Int,
    @SerializedName("blocks") val sessions: ArrayList<SessionParams>,
    @SerializedName("pauses") val pauses: ArrayList<PauseParams>,
    @SerializedName("manualEntry") val manualEntry: Boolean = false
)
