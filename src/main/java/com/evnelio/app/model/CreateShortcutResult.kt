package com.evnelio.app.model

import json.JsonKey

/**
 * Server reply for a created shortcut. Only reminder is nullable; each field is read from its
 * annotated JSON key.
 */
data class CreateShortcutResult(
    @field:JsonKey("shortcutID") val shortcutID: String,
    @field:JsonKey("themeName") val themeName: String,
    @field:JsonKey("tag") val tag: String,
    @field:JsonKey("goal") val goal: Int,
    @field:JsonKey("position") val position: Int,
    @field:JsonKey("reminder") val reminder: ShortcutReminder?,
    @field:JsonKey("isHidden") val isHidden: Boolean,
    @field:JsonKey("isLive") val isLive: Boolean,
    @field:JsonKey("stopwatch") val stopwatch: Boolean
)
