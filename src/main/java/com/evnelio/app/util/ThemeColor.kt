package com.evnelio.app.util

/**
 * Shortcut theme colours. The names are stored as the shortcut's colour, so valueOf reads them back.
 */
enum class ThemeColor {
    red, blue, green, orange, pink, yellow
}
