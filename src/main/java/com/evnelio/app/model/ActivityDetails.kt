/*
 * Gson model of one activity session, whose times come as strings and durations as Ints.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * sessionTag is the only var, so it can be reassigned after parsing. Every count and duration
 * except sessionDuration is nullable, and so is activityType. A missing key leaves those fields
 * null, not zero.
 */
data class ActivityDetails(
    @SerializedName("username")
        val username: String?,
    @SerializedName("createdAt")
        val createdAt: String?,
    @SerializedName("activityId")
        val activityId: String,
    @SerializedName("sessionTime")
        val sessionTime: String,
    @SerializedName("sessionStart")
        val sessionStart: String,
    @SerializedName("sessionTag")
        var sessionTag: String,
    @SerializedName("sessionDuration")
        val sessionDuration: Int,
    @SerializedName("activityType")
        val activityType: Int?,
    @SerializedName("numBreaks")
        val numBreaks: Int?,
    @SerializedName("breakTime")
        val breakTime: String?,
    @SerializedName("breakDuration")
        val breakDuration: Int?,
    @SerializedName("multitaskDuration")
        val multitaskDuration: Int?,
    @SerializedName("liveCount")
        val liveCount: Int?,
    @SerializedName("tagID")
        val tagID: String?,
    @SerializedName("tagTheme")
        val tagTheme: String?
)
