package com.evnelio.app.model

import R1.b_2

/**
 * Data class for shortcut position.
 */
data class ShortcutPosition(
    @field:b_2("shortcutID") val shortcutID: String,
    @field:b_2("position") val position: Int
)
