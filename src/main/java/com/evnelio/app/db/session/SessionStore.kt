package com.evnelio.app.db.session

import androidx.room.Room
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.db.EvnelioDatabase
import com.evnelio.app.db.helpers.OngoingSessionStore

/** The finished lock sessions, kept in the older versions' Room database ("evnelio.db"). */
object SessionStore {

    /**
     * Files the session the lock service last saved with the finished ones; the session in
     * progress is over.
     */
    fun flush() {
        val record = OngoingSessionStore.load() ?: return
        val database = Room.databaseBuilder(EvnelioApplication.appContext, EvnelioDatabase::class.java, "evnelio.db")
            .allowMainThreadQueries()
            .build()
        try {
            database.evnelioOffRecordDao().insert(record)
            database.currentSessionDao().deleteAll()
        } finally {
            database.close()
        }
        OngoingSessionStore.clear()
    }
}
