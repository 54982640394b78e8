package com.evnelio.app.model

import R1.b_2

/**
 * Both fields lack defaults, so callers must supply each one.
 */
data class JoinGroupParams(
    @field:b_2("groupCode") val groupCode: String,
    @field:b_2("joinLeaderboard") val joinLeaderboard: Boolean
)
