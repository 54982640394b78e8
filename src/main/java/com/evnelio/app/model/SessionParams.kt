package com.evnelio.app.model

import R1.b_2

/**
 * Property names differ from their b_2 strings: goal is "TimeSelected", tag is "Category".
 * Renaming a property leaves its string unchanged. Only pomodoroPauseTime and groupCode may be
 * null.
 */
data class SessionParams(

    @field:b_2("StartTime")
    val startTime: Long,

    @field:b_2("EndTime")
    val endTime: Long,

    @field:b_2("IsFullLock")
    val isFocusLock: Boolean,

    @field:b_2("TimeSelected")
    val goal: Int,

    @field:b_2("Category")
    val tag: String,

    @field:b_2("ProductiveTime")
    val timeSpent: Int,

    @field:b_2("BreakTime")
    val breakTimeSpent: Int,

    @field:b_2("MultitaskTime")
    val mtTimeSpent: Int,

    @field:b_2("LiveCount")
    val liveCount: Int,

    @field:b_2("Pomodoro")
    val isPomodoro: Boolean,

    @field:b_2("PomoPauseTime")
    val pomodoroPauseTime: Int?,

    @field:b_2("GroupCode")
    val groupCode: String?
)
