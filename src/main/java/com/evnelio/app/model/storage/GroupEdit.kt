/*
 * Stores group fields in SharedPreferences through Kotpref; until they are set, the strings read
 * null, the ints 0 and roomStopwatch false.
 */
package com.evnelio.app.model.storage

import com.chibatching.kotpref.KotprefModel

object GroupEdit : KotprefModel() {
    var code: String? by nullableStringPref()
    var name: String? by nullableStringPref()
    var bio: String? by nullableStringPref()
    var goal: Int by intPref()
    var roomGoal: Int by intPref()
    var roomStopwatch: Boolean by booleanPref()
    var roomTag: String? by nullableStringPref()
}
