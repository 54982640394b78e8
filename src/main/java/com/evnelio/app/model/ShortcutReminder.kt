/*
 * Describes one shortcut reminder by its reminderID, with an enabled flag, a time of day held as a
 * String, and a day-of-week Int.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class ShortcutReminder(

    @field:SerializedName("reminderID")
    val reminderID: String,

    @field:SerializedName("isEnabled")
    val isEnabled: Boolean,

    @field:SerializedName("timeOfDay")
    val timeOfDay: String,

    @field:SerializedName("daysOfWeek")
    val daysOfWeek: Int
)
