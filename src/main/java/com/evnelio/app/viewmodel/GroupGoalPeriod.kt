package com.evnelio.app.viewmodel

/**
 * Time range a group leaderboard and goal are shown for.
 */
enum class GroupGoalPeriod {
    ThisWeek,
    ThisMonth,
    AllTime
}
