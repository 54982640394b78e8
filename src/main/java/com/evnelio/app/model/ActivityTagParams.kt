/*
 * Holds a tag and its color ID, which Gson maps to and from the JSON keys tag and colorID.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class ActivityTagParams(
    @field:SerializedName("tag") val tag: String,
    @field:SerializedName("colorID") val colorID: String
)
