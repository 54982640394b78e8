/*
 * Stores session records in the session table and reads them back through SQLDelight. getAll
 * builds a Query registered in the single listeners list. save, deleteById and deleteAll each run
 * a statement through the driver, then call notifyQueries with a provider of the queries to
 * re-run. Each statement carries a fixed integer identifier that is reused in its notifyQueries
 * call.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import sessionmodel.SessionQueries
import sessionmodel.SessionRecord

class SessionQueriesImpl(
    val database: AppDatabase,
    val driver: SqlDriver
) : SessionQueries, TransacterImpl(driver) {
    val listeners = CopyOnWriteArrayList<Query<*>>()

    override fun getAll(): Query<SessionRecord> = Query(
        -975662094,
        listeners,
        driver,
        "Session.sq",
        "getAll",
        "SELECT * FROM session",
        SessionRecordCursorMapper(SessionRecordFactory)
    )

    /**
     * REPLACE removes any row with a clashing key before inserting, so saving an existing
     * identifier overwrites it; the count 15 must equal the placeholders.
     */
    override fun save(session: SessionRecord) {
        driver.execute(
            1890166326,
            "REPLACE INTO session VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            15,
            SessionRecordInsertBinder(session)
        )
        notifyQueries(
            1890166326,
            SessionQueryListBuilder(this)
        )
    }

    override fun deleteById(id: String) {
        driver.execute(
            -2098065660,
            "DELETE FROM session WHERE identifier = ?",
            1,
            StringParamBinder(id)
        )
        notifyQueries(
            -2098065660,
            TagSessionQueryListBuilder(this)
        )
    }

    override fun deleteAll() {
        driver.execute(
            1749445903,
            "DELETE FROM session",
            0
        )
        notifyQueries(
            1749445903,
            TagSessionQueryListProvider(this)
        )
    }
}
