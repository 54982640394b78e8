/*
 * Holds three counts mapped from JSON: likes, comments and new connections.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class FeedNotificationCountResult(
    @field:SerializedName("likesCount") val likesCount: Int,
    @field:SerializedName("commentsCount") val commentsCount: Int,
    @field:SerializedName("newConnectionCount") val newConnectionCount: Int
)
