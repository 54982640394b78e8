package com.evnelio.app.model

import serialization.JsonKey

/**
 * Blocked user entry; lastName, profileUsername, avatar and avatarColor may be null.
 */
data class BlockedUserItem(
    @field:JsonKey("username") val username: String,
    @field:JsonKey("firstName") val firstName: String,
    @field:JsonKey("lastName") val lastName: String?,
    @field:JsonKey("blockId") val blockId: String,
    @field:JsonKey("profileUsername") val profileUsername: String?,
    @field:JsonKey("avatar") val avatar: String?,
    @field:JsonKey("avatarColor") val avatarColor: String?
)
