/*
 * Holds one profile entry parsed by Gson; only username is non-null, while name, profile username,
 * avatar, avatar color and both relationship IDs may be absent.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class ProfileSearchResult(
    @SerializedName("username")
    val username: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("profileUsername")
    val profileUsername: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("avatarColor")
    val avatarColor: String?,
    @SerializedName("relationshipId")
    val relationshipId: String?,
    @SerializedName("reverseRelationshipId")
    val reverseRelationshipId: String?
)
