package com.evnelio.app.model

import R1.b_2

/**
 * Same fields as ShortcutParams, but names an existing shortcut by shortcutID and carries no
 * position.
 */
data class ShortcutEditParams(

    @field:b_2("shortcutID")
    val shortcutID: String,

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
    val daysOfWeek: Int
)
