package com.evnelio.app.db.helpers

import com.evnelio.app.EvnelioApplication
import com.evnelio.app.db.models.EvnelioOffRecord
import com.evnelio.app.util.PrefsHelper
import com.google.gson.Gson

/**
 * Keeps the last lock session the lock service saw (its record as it stood when the service
 * stopped) until SessionStore files it with the finished sessions.
 */
object OngoingSessionStore {
    private const val KEY = "PREF_KEY_ONGOING_SESSION"

    fun save(record: EvnelioOffRecord) {
        PrefsHelper(EvnelioApplication.appContext).putString(KEY, Gson().toJson(record))
    }

    fun load(): EvnelioOffRecord? =
        PrefsHelper(EvnelioApplication.appContext).getString(KEY)?.let { Gson().fromJson(it, EvnelioOffRecord::class.java) }

    fun clear() {
        PrefsHelper(EvnelioApplication.appContext).remove(KEY)
    }
}
