/*
 * Value type for a shortcut's color theme, with a fixed list of themes and a lookup by
 * `ThemeColor`. `equals` and `hashCode` both use all five fields in the same order, so two themes
 * built with the same arguments are equal and hash alike. `findByType` returns an entry from
 * `themes`, not a new instance.
 */
package com.evnelio.app.util

import androidx.annotation.ColorRes
import com.evnelio.app.R

class ShortcutTheme(themeType: ThemeColor, backgroundID: Int, @ColorRes fillColor: Int, @ColorRes strokeColor: Int, @ColorRes accentColor: Int) {

    val fillColor: Int
    val strokeColor: Int
    val accentColor: Int
    val themeType: ThemeColor
    val backgroundID: Int

    init {
        this.themeType = themeType
        this.fillColor = fillColor
        this.strokeColor = strokeColor
        this.accentColor = accentColor
        this.backgroundID = backgroundID
    }

    companion object {
        /**
         * Six themes in the order red, blue, green, orange, pink, yellow, all with background ID
         * 1, so they differ only in type and colors.
         */
        val themes = listOf(
            ShortcutTheme(ThemeColor.red, 1, R.color.redShortcut, R.color.redShortcutDark, R.color.red),
            ShortcutTheme(ThemeColor.blue, 1, R.color.blueShortcut, R.color.blueShortcutDark, R.color.blue),
            ShortcutTheme(ThemeColor.green, 1, R.color.greenShortcut, R.color.greenShortcutDark, R.color.green),
            ShortcutTheme(ThemeColor.orange, 1, R.color.orangeShortcut, R.color.orangeShortcutDark, R.color.orange),
            ShortcutTheme(ThemeColor.pink, 1, R.color.pinkShortcut, R.color.pinkShortcutDark, R.color.pink),
            ShortcutTheme(ThemeColor.yellow, 1, R.color.yellowShortcut, R.color.yellowShortcutDark, R.color.yellow))

        /**
         * Returns the first theme with that type, or null when the type has no entry in `themes`.
         */
        fun findByType(themeType: ThemeColor): ShortcutTheme? {
            return themes.find{ it.themeType == themeType }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutTheme) return false
        if (themeType != other.themeType) return false
        if (backgroundID != other.backgroundID) return false
        if (fillColor != other.fillColor) return false
        if (strokeColor != other.strokeColor) return false
        return accentColor == other.accentColor
    }

    override fun hashCode(): Int {
        // Folds each field in with a multiplier of 31, in the same order `equals` compares them;
        // `Int` overflow simply wraps around.
        return (((themeType.hashCode() * 31 + backgroundID) * 31 + fillColor) * 31 + strokeColor) * 31 + accentColor
    }

    override fun toString(): String {
        return "ShortcutTheme(themeType=$themeType, backgroundID=$backgroundID, fillColor=$fillColor, strokeColor=$strokeColor, accentColor=$accentColor)"
    }
}
