/*
 * Stores boolean flags in SharedPreferences through Kotpref; booleanPref() with no argument
 * defaults to false, so every flag reads false until it is set.
 */
package com.evnelio.app.model.storage

import com.chibatching.kotpref.KotprefModel

object EvnelioFlags : KotprefModel() {
    var breakOnAlertHidden: Boolean by booleanPref()
    var multitaskOnAlertHidden: Boolean by booleanPref()
    var multitaskOffAlertHidden: Boolean by booleanPref()
    var multitaskEnabledAlertHidden: Boolean by booleanPref()
    var multitaskDisabledAlertHidden: Boolean by booleanPref()
    var migratedToShortcuts: Boolean by booleanPref()
}
