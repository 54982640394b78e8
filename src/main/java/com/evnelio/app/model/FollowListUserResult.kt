/*
 * Gson maps each entry of a follow list into this record, matching every JSON key to the property
 * of the same name.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Name and relationship id are typed non-null, and relationshipCreatedAt is a Double; the reverse
 * relationship, avatar and profile fields may be null.
 */
data class FollowListUserResult(
    @SerializedName("username") val username: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("relationshipId") val relationshipId: String,
    @SerializedName("relationshipCreatedAt") val relationshipCreatedAt: Double,
    @SerializedName("reverseRelationshipId") val reverseRelationshipId: String?,
    @SerializedName("profileUsername") val profileUsername: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("avatarColor") val avatarColor: String?
)
