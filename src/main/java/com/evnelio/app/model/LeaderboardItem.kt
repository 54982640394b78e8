package com.evnelio.app.model

import R1.b_2

/**
 * Only avatar, avatarColor and profileUsername may be null; the rest are required.
 */
data class LeaderboardItem(
    @field:b_2("name") val name: String,
    @field:b_2("username") val username: String,
    @field:b_2("avatar") val avatar: String?,
    @field:b_2("avatarColor") val avatarColor: String?,
    @field:b_2("profileUsername") val profileUsername: String?,
    @field:b_2("time") val time: Int
)
