package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for shortcut position.
 */
data class ShortcutPosition(
    @field:SerializedName("shortcutID") val shortcutID: String,
    @field:SerializedName("position") val position: Int
)
