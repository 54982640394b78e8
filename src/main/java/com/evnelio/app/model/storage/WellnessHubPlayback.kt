/*
 * Keeps Wellness Hub playback state in Kotpref-backed SharedPreferences so that the current
 * content's details, its playback flags and an error code outlive the process.
 */
package com.evnelio.app.model.storage

import com.chibatching.kotpref.KotprefModel

object WellnessHubPlayback : KotprefModel() {
    var contentURL     by stringPref()
    var contentName    by nullableStringPref()
    var contentOwner   by nullableStringPref()
    var contentID      by stringPref()
    var loopMode       by booleanPref()
    var isPlaying      by booleanPref()
    var isLoading      by booleanPref()
    var playbackControl by booleanPref()
    var playbackError   by intPref()
}
