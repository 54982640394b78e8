/*
 * Describes one blocked user, with names, a block identifier and optional display fields such as
 * avatar and avatarColor.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Only username, firstName and blockId are non-null; lastName, profileUsername, avatar and
 * avatarColor may be null, so callers must handle a missing value for each of them.
 */
data class BlockedUserItem(
    @field:SerializedName("username") val username: String,
    @field:SerializedName("firstName") val firstName: String,
    @field:SerializedName("lastName") val lastName: String?,
    @field:SerializedName("blockId") val blockId: String,
    @field:SerializedName("profileUsername") val profileUsername: String?,
    @field:SerializedName("avatar") val avatar: String?,
    @field:SerializedName("avatarColor") val avatarColor: String?
)
