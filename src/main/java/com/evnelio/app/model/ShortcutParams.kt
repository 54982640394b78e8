/*
 * Holds a shortcut's values together with its position but without any ID, and Gson maps each
 * field to a JSON key of the same name.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * timeOfDay and daysOfWeek are plain Int values here, whereas ShortcutReminder stores timeOfDay as
 * a String.
 */
data class ShortcutParams(

    @field:SerializedName("tag")
    val tag: String,

    @field:SerializedName("goal")
    val goal: Int,

    @field:SerializedName("stopwatch")
    val stopwatch: Boolean,

    @field:SerializedName("reminderEnabled")
    val reminderEnabled: Boolean,

    @field:SerializedName("themeName")
    val themeName: String,

    @field:SerializedName("timeOfDay")
    val timeOfDay: Int,

    @field:SerializedName("daysOfWeek")
    val daysOfWeek: Int,

    @field:SerializedName("position")
    val position: Int
)
