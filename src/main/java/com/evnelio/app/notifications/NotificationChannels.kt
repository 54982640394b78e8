package com.evnelio.app.notifications

/**
 * The channels the revamp lock posts on, among those createChannels registers: the running
 * countdown goes on the quiet focus-timer channel, the break and heads-up alerts on the alerts
 * channel and the finished-session summary on the general channel.
 */
object NotificationChannels {
    const val ONGOING_CHANNEL_ID = "D1"
    const val LOCK_ALERTS_CHANNEL_ID = "B1"
    const val SESSION_SUMMARY_CHANNEL_ID = "A1"
}
