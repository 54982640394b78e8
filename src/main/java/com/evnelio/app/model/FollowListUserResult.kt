package com.evnelio.app.model

import json.JsonName

/**
 * Only username, firstName and relationshipId are non-null. relationshipCreatedAt is parsed as
 * Double, not an integer.
 */
data class FollowListUserResult(
    @JsonName("username") val username: String,
    @JsonName("firstName") val firstName: String,
    @JsonName("lastName") val lastName: String?,
    @JsonName("relationshipId") val relationshipId: String,
    @JsonName("relationshipCreatedAt") val relationshipCreatedAt: Double,
    @JsonName("reverseRelationshipId") val reverseRelationshipId: String?,
    @JsonName("profileUsername") val profileUsername: String?,
    @JsonName("avatar") val avatar: String?,
    @JsonName("avatarColor") val avatarColor: String?
)
