package com.evnelio.app.model

import serialization.JsonKey

/**
 * Both fields are non-null, and the JSON keys match the property names.
 */
data class NewActivityCommentParams(
    @field:JsonKey("activityID") val activityID: String,
    @field:JsonKey("comment") val comment: String,
)
