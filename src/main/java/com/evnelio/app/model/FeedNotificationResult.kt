/*
 * Holds one feed notification mapped from JSON; profileUsername, relationshipID and activityID are
 * nullable, so any of them may be absent, while eventTime is a Long.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class FeedNotificationResult(
    @field:SerializedName("username") val username: String,
    @field:SerializedName("firstName") val firstName: String,
    @field:SerializedName("profileUsername") val profileUsername: String?,
    @field:SerializedName("relationshipID") val relationshipID: String?,
    @field:SerializedName("activityID") val activityID: String?,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("eventTime") val eventTime: Long
)
