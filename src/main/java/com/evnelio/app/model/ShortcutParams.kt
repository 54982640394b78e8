package com.evnelio.app.model

import R1.b_2

/**
 * Unlike ShortcutEditParams, this has no shortcutID and adds position. timeOfDay and daysOfWeek
 * are Int here.
 */
data class ShortcutParams(

    @field:b_2("tag")
    val tag: String,

    @field:b_2("goal")
    val goal: Int,

    @field:b_2("stopwatch")
    val stopwatch: Boolean,

    @field:b_2("reminderEnabled")
    val reminderEnabled: Boolean,

    @field:b_2("themeName")
    val themeName: String,

    @field:b_2("timeOfDay")
    val timeOfDay: Int,

    @field:b_2("daysOfWeek")
    val daysOfWeek: Int,

    @field:b_2("position")
    val position: Int
)
