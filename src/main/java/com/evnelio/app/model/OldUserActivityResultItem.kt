/*
 * Gson model for one entry of a user-activity result. It maps each JSON key to a property through
 * @SerializedName, so properties can be renamed without changing the wire format. It carries the
 * other user's identity, the relationship and the latest activity.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class by reflection and skips Kotlin's null checks, so a non-null property such
 * as username can still hold null if its key is missing from the JSON. The nullable ones are the
 * fields the payload may leave out.
 */
data class OldUserActivityResultItem(
    @SerializedName("username") val username: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("relationshipId") val relationshipId: String,
    @SerializedName("mostRecentActivity") val mostRecentActivity: String,
    @SerializedName("lastActivityTime") val lastActivityTime: Long,
    @SerializedName("isNewRelationship") val isNewRelationship: Boolean,
    @SerializedName("relationshipCreatedAt") val relationshipCreatedAt: Double,
    @SerializedName("activityID") val activityID: String?,
    @SerializedName("activityType") val activityType: Int,
    @SerializedName("sessionDuration") val sessionDuration: Int?,
    @SerializedName("liked") val liked: Boolean?,
    @SerializedName("canLike") val canLike: Boolean?,
    @SerializedName("profileUsername") val profileUsername: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("avatarColor") val avatarColor: String?

)
