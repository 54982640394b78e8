package com.evnelio.app.model

import json.JsonKey

/**
 * Only profileUsername, relationshipID and activityID are nullable; eventTime is held as a Long.
 */
data class FeedNotificationResult(
    @field:JsonKey("username") val username: String,
    @field:JsonKey("firstName") val firstName: String,
    @field:JsonKey("profileUsername") val profileUsername: String?,
    @field:JsonKey("relationshipID") val relationshipID: String?,
    @field:JsonKey("activityID") val activityID: String?,
    @field:JsonKey("message") val message: String,
    @field:JsonKey("type") val type: String,
    @field:JsonKey("eventTime") val eventTime: Long
)
