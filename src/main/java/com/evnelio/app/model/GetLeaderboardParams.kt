/*
 * Pairs a group code with a leaderboard type string for Gson.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class GetLeaderboardParams (
    @SerializedName("groupCode")
    val groupCode: String,

    @SerializedName("type")
    val type: String
)
