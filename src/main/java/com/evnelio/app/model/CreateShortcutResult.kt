/*
 * Holds a shortcut record mapped from JSON keys of the same names through Gson; reminder is the
 * only nullable field, so a record may arrive without one.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class CreateShortcutResult(
    @field:SerializedName("shortcutID") val shortcutID: String,
    @field:SerializedName("themeName") val themeName: String,
    @field:SerializedName("tag") val tag: String,
    @field:SerializedName("goal") val goal: Int,
    @field:SerializedName("position") val position: Int,
    @field:SerializedName("reminder") val reminder: ShortcutReminder?,
    @field:SerializedName("isHidden") val isHidden: Boolean,
    @field:SerializedName("isLive") val isLive: Boolean,
    @field:SerializedName("stopwatch") val stopwatch: Boolean
)
