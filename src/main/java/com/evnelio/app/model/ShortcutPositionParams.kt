package com.evnelio.app.model

import R1.b_2

import java.util.ArrayList

/**
 * Data class to hold a list of shortcut positions.
 */
data class ShortcutPositionParams(
    @field:b_2("shortcutPositions") val shortcutPositions: ArrayList<ShortcutPosition>
)
