package com.evnelio.app.activities.revamp.lock.service

data class CountDownInfo(
    val elapsedTime: Long,
    val millisUntilFinished: Long,
    val percentage: Double
) {
    /** Time left until the goal, in milliseconds. */
    val remainingTime: Long
        get() = millisUntilFinished
}
