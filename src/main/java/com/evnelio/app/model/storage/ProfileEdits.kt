/*
 * Persists pending profile edits in Kotpref-backed SharedPreferences, where a null string means no
 * pending change; clearFollowChanges resets only the three follow fields and leaves the profile
 * fields untouched.
 */
package com.evnelio.app.model.storage

import com.chibatching.kotpref.KotprefModel

object ProfileEdits : KotprefModel() {

    var avatarID      by nullableStringPref()
    var avatarColor   by nullableStringPref()
    var countryCode   by nullableStringPref()
    var academicLevel by nullableStringPref()
    val areasOfStudy  by stringSetPref()

    /** Pending follow changes, reset by clearFollowChanges(). */
    var nowFollowing      by nullableStringPref()
    var noLongerFollowing by nullableStringPref()
    var removedFollower   by nullableStringPref()

    fun clearFollowChanges() {
        nowFollowing      = null
        noLongerFollowing = null
        removedFollower   = null
    }

    /**
     * True when the avatar ID, country code or academic level holds a value, or when the
     * study-area set has any entry.
     */
    fun hasEdits(): Boolean =
        avatarID != null ||
        countryCode != null ||
        academicLevel != null ||
        areasOfStudy.isNotEmpty()
}
