package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Data class to hold a list of shortcut positions.
 */
data class ShortcutPositionParams(
    @field:SerializedName("shortcutPositions") val shortcutPositions: ArrayList<ShortcutPosition>
)
