package com.evnelio.app.model

import json.JsonKey

/**
 * Three separate counters, one per notification kind; none is nullable.
 */
data class FeedNotificationCountResult(
    @field:JsonKey("likesCount") val likesCount: Int,
    @field:JsonKey("commentsCount") val commentsCount: Int,
    @field:JsonKey("newConnectionCount") val newConnectionCount: Int
)
