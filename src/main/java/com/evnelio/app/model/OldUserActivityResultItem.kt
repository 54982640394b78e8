package com.evnelio.app.model

import serialization.Json

data class OldUserActivityResultItem(
    @Json("username") val username: String,
    @Json("firstName") val firstName: String,
    @Json("lastName") val lastName: String?,
    @Json("relationshipId") val relationshipId: String,
    @Json("mostRecentActivity") val mostRecentActivity: String,
    @Json("lastActivityTime") val lastActivityTime: Long,
    @Json("isNewRelationship") val isNewRelationship: Boolean,
    @Json("relationshipCreatedAt") val relationshipCreatedAt: Double,
    @Json("activityID") val activityID: String?,
    @Json("activityType") val activityType: Int,
    @Json("sessionDuration") val sessionDuration: Int?,
    @Json("liked") val liked: Boolean?,
    @Json("canLike") val canLike: Boolean?,
    @Json("profileUsername") val profileUsername: String?,
    @Json("avatar") val avatar: String?,
    @Json("avatarColor") val avatarColor: String?

)
