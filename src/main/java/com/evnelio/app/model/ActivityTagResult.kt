/*
 * Describes a tag with its identifier; colorID is declared nullable, unlike tag and identifier.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class ActivityTagResult(
    @field:SerializedName("tag") val tag: String,
    @field:SerializedName("colorID") val colorID: String?,
    @field:SerializedName("identifier") val identifier: String
)
