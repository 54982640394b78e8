/*
 * Maps one community group's JSON record through Gson, including member count and ownership and
 * membership flags.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * name, isMember and groupGoalTime are var, so they can be changed in place; description,
 * groupType, inLeaderboard, timerTag and groupGoalTime may be null.
 */
data class CommunityGroupResult(
    @SerializedName("groupCode") val groupCode: String,
    @SerializedName("name") var name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("memberCount") val memberCount: Int,
    @SerializedName("isOwner") val isOwner: Boolean,
    @SerializedName("isMember") var isMember: Boolean,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("groupType") val groupType: String?,
    @SerializedName("inLeaderboard") val inLeaderboard: Boolean?,
    @SerializedName("timerTag") val timerTag: String?,
    @SerializedName("groupGoalTime") var groupGoalTime: Int?,
)
