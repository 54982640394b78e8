/*
 * Stores app-wide settings in SharedPreferences through Kotpref.
 */
package com.evnelio.app.model.storage

import com.chibatching.kotpref.KotprefModel

object ApplicationFlags : KotprefModel() {
    var firstLaunch: Boolean by booleanPref(true)

    var premiumSource: String by stringPref("N/A")
    /**
     * Puts the source back to its declared default, "N/A".
     */
    fun resetSource() {
        premiumSource = "N/A"
    }
}
