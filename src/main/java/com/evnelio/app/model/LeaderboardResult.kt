package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * A group's leaderboard; yourPosition is the zero-based index of the user's row.
 */
data class LeaderboardResult(
    @field:SerializedName("memberCount") val memberCount: Int,
    @field:SerializedName("yourPosition") val yourPosition: Int,
    @field:SerializedName("leaderboard") val leaderboard: ArrayList<LeaderboardItem>
)
