package com.evnelio.app.db.session

import com.evnelio.app.EvnelioApplication
import com.evnelio.app.db.helpers.OngoingSessionStore
import com.evnelio.app.db.models.EvnelioOffRecord
import com.evnelio.app.util.PrefsHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The finished lock sessions kept on the device. */
object SessionStore {
    private const val KEY = "PREF_KEY_FINISHED_SESSIONS"

    /** Files the session the lock service last saved with the finished ones. */
    fun flush() {
        val record = OngoingSessionStore.load() ?: return
        val finished = sessions()
        finished.add(record)
        PrefsHelper(EvnelioApplication.appContext).putString(KEY, Gson().toJson(finished))
        OngoingSessionStore.clear()
    }

    fun sessions(): ArrayList<EvnelioOffRecord> {
        val json = PrefsHelper(EvnelioApplication.appContext).getString(KEY) ?: return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<EvnelioOffRecord>>() {}.type)
    }
}
