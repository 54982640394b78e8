package com.evnelio.app.view.ui.activityfeed

/**
 * Feed notification types as the server sends them in FeedNotificationResult.type.
 */
enum class NotificationType(val value: String) {
    Like("like"),
    Comment("comment")
}
