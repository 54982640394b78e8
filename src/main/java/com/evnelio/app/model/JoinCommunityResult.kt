package com.evnelio.app.model

import R1.b_2
import java.util.ArrayList

/**
 * Code, name, counts and inLeaderboard are non-null; type, userTarget and academicKeywords may be
 * null.
 */
data class JoinCommunityResult(
    @field:b_2("code") val code: String,
    @field:b_2("name") val name: String,
    @field:b_2("memberCount") val memberCount: Int,
    @field:b_2("type") val type: String?,
    @field:b_2("userTarget") val userTarget: String?,
    @field:b_2("dailyGoal") val dailyGoal: Int,
    @field:b_2("inLeaderboard") val inLeaderboard: Boolean,
    @field:b_2("academicKeywords") val academicKeywords: ArrayList<String>?
)
