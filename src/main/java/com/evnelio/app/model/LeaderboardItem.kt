/*
 * Holds one leaderboard row parsed by Gson: display name, username, optional avatar details and a
 * time value.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Only avatar, avatarColor and profileUsername are declared nullable.
 */
data class LeaderboardItem(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("username") val username: String,
    @field:SerializedName("avatar") val avatar: String?,
    @field:SerializedName("avatarColor") val avatarColor: String?,
    @field:SerializedName("profileUsername") val profileUsername: String?,
    @field:SerializedName("time") val time: Int
)
