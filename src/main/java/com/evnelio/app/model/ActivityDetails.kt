package com.evnelio.app.model

import R1.b_2

/**
 * sessionTag is the only var, so it can be reassigned after construction. Keys are case-sensitive:
 * this class uses "activityId" while ActivityRecordResult uses "activityID", so keep each as
 * written.
 */
data class ActivityDetails(
    @b_2("username")
        val username: String?,
    @b_2("createdAt")
        val createdAt: String?,
    @b_2("activityId")
        val activityId: String,
    @b_2("sessionTime")
        val sessionTime: String,
    @b_2("sessionStart")
        val sessionStart: String,
    @b_2("sessionTag")
        var sessionTag: String,
    @b_2("sessionDuration")
        val sessionDuration: Int,
    @b_2("activityType")
        val activityType: Int?,
    @b_2("numBreaks")
        val numBreaks: Int?,
    @b_2("breakTime")
        val breakTime: String?,
    @b_2("breakDuration")
        val breakDuration: Int?,
    @b_2("multitaskDuration")
        val multitaskDuration: Int?,
    @b_2("liveCount")
        val liveCount: Int?,
    @b_2("tagID")
        val tagID: String?,
    @b_2("tagTheme")
        val tagTheme: String?
)
