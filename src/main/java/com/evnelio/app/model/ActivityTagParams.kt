package com.evnelio.app.model

import serialization.JsonKey

/**
 * Request body for a tag; JsonKey names fix the serialized field names.
 */
data class ActivityTagParams(
    @field:JsonKey("tag") val tag: String,
    @field:JsonKey("colorID") val colorID: String
)
