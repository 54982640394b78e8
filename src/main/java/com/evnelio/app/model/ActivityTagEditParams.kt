/*
 * Gson model that names a tag by tagID and carries its new values.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * newTag and newColorID are nullable, so either may be left unset.
 */
data class ActivityTagEditParams(
    @SerializedName("tagID")
    val tagID: String,
    @SerializedName("newTag")
    val newTag: String?,
    @SerializedName("newColorID")
    val newColorID: String?
)
