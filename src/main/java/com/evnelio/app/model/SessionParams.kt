/*
 * Carries one session's values for Gson, binding each backing field to a capitalised JSON key so
 * the Kotlin names can differ from the keys.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Renamed pairs to keep in mind: isFocusLock maps to IsFullLock, goal to TimeSelected, tag to
 * Category and timeSpent to ProductiveTime; only pomodoroPauseTime and groupCode are nullable.
 */
data class SessionParams(

    @field:SerializedName("StartTime")
    val startTime: Long,

    @field:SerializedName("EndTime")
    val endTime: Long,

    @field:SerializedName("IsFullLock")
    val isFocusLock: Boolean,

    @field:SerializedName("TimeSelected")
    val goal: Int,

    @field:SerializedName("Category")
    val tag: String,

    @field:SerializedName("ProductiveTime")
    val timeSpent: Int,

    @field:SerializedName("BreakTime")
    val breakTimeSpent: Int,

    @field:SerializedName("MultitaskTime")
    val mtTimeSpent: Int,

    @field:SerializedName("LiveCount")
    val liveCount: Int,

    @field:SerializedName("Pomodoro")
    val isPomodoro: Boolean,

    @field:SerializedName("PomoPauseTime")
    val pomodoroPauseTime: Int?,

    @field:SerializedName("GroupCode")
    val groupCode: String?
)
