package com.evnelio.app.activities.revamp.lock.service

data class CountDownInfo(
    val elapsedTime: Long,
    val millisUntilFinished: Long,
    val percentage: Double
)
