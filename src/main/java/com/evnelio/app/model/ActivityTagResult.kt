package com.evnelio.app.model

import serialization.JsonKey

/**
 * Tag as returned; colorID may be null, unlike in ActivityTagParams.
 */
data class ActivityTagResult(
    @field:JsonKey("tag") val tag: String,
    @field:JsonKey("colorID") val colorID: String?,
    @field:JsonKey("identifier") val identifier: String
)
