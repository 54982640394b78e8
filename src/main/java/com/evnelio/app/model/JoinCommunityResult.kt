/*
 * Describes the community returned after joining by code, with its member count, daily goal,
 * leaderboard membership and academic keywords, parsed from JSON by Gson.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Only type, userTarget and academicKeywords are declared nullable.
 */
data class JoinCommunityResult(
    @field:SerializedName("code") val code: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("memberCount") val memberCount: Int,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("userTarget") val userTarget: String?,
    @field:SerializedName("dailyGoal") val dailyGoal: Int,
    @field:SerializedName("inLeaderboard") val inLeaderboard: Boolean,
    @field:SerializedName("academicKeywords") val academicKeywords: ArrayList<String>?
)
