package com.evnelio.app.model

import json.JsonName

/**
 * Only username is required; every other field, including both relationship IDs, may be null.
 */
data class ProfileSearchResult(
    @JsonName("username")
    val username: String,
    @JsonName("name")
    val name: String?,
    @JsonName("profileUsername")
    val profileUsername: String?,
    @JsonName("avatar")
    val avatar: String?,
    @JsonName("avatarColor")
    val avatarColor: String?,
    @JsonName("relationshipId")
    val relationshipId: String?,
    @JsonName("reverseRelationshipId")
    val reverseRelationshipId: String?
)
