/*
 * Shortcut as exchanged in JSON, with display, goal, theme and live state and an optional nested
 * RemoteReminder.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults give false flags, goal 0 and theme default; isStopwatch uses the JSON key
 * stopwatch.
 */
data class RemoteShortcut(
    @SerializedName("shortcutID") val shortcutID: String,
    @SerializedName("position") val position: Int?,
    @SerializedName("isHidden") val isHidden: Boolean = false,
    @SerializedName("isLive") val isLive: Boolean = false,
    @SerializedName("goal") val goal: Int = 0,
    @SerializedName("stopwatch") val isStopwatch: Boolean = false,
    @SerializedName("tag") val tag: String?,
    @SerializedName("themeName") val themeName: String = "default",
    @SerializedName("liveText") val liveText: String?,
    @SerializedName("liveCount") val liveCount: Int?,
    @SerializedName("reminder") val reminder: RemoteReminder?
)
