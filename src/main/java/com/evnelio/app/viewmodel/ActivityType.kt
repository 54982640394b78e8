package com.evnelio.app.viewmodel

/**
 * Activity types as the server sends them in activityType. The feed shows 1, 3, 4 and 5.
 */
enum class ActivityType(val value: Int) {
    Session(1),
    NewFriend(2),
    DailyGoalReached(3),
    FirstMoment(4),
    FocusLockSession(5),
    Support(6)
}
