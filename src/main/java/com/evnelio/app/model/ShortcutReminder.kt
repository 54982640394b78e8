package com.evnelio.app.model

import R1.b_2

/**
 * timeOfDay is a String here, unlike the Int in shortcut params.
 */
data class ShortcutReminder(

    @field:b_2("reminderID")
    val reminderID: String,

    @field:b_2("isEnabled")
    val isEnabled: Boolean,

    @field:b_2("timeOfDay")
    val timeOfDay: String,

    @field:b_2("daysOfWeek")
    val daysOfWeek: Int
)
