/*
 * Request body giving the group code to join and whether to enter its leaderboard.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class JoinGroupParams(
    @field:SerializedName("groupCode") val groupCode: String,
    @field:SerializedName("joinLeaderboard") val joinLeaderboard: Boolean
)
