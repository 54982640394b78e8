package com.evnelio.app.model

import R1.b_2

data class RemoteShortcut(
    @b_2("shortcutID") val shortcutID: String,
    @b_2("position") val position: Int?,
    @b_2("isHidden") val isHidden: Boolean = false,
    @b_2("isLive") val isLive: Boolean = false,
    @b_2("goal") val goal: Int = 0,
    @b_2("stopwatch") val isStopwatch: Boolean = false,
    @b_2("tag") val tag: String?,
    @b_2("themeName") val themeName: String = "default",
    @b_2("liveText") val liveText: String?,
    @b_2("liveCount") val liveCount: Int?,
    @b_2("reminder") val reminder: RemoteReminder?
)
