/*
 * Holds the values that describe a shortcut picked out by shortcutID; unlike ShortcutParams, it
 * has no position field, and Gson maps each field to a JSON key of the same name.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property here leaves its JSON key unchanged, because the key comes from the
 * SerializedName annotation.
 */
data class ShortcutEditParams(

    @field:SerializedName("shortcutID")
    val shortcutID: String,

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
    val daysOfWeek: Int
)
