/*
 * Runs the sessionPause table's SQL through the driver and, after each write, passes notifyQueries
 * a provider that lists which Query objects to re-run. getAll registers its Query in
 * queryListeners. Insert notifies the queryListeners of database.sessionPauseQueries, while the
 * two deletes notify providers built from this instance.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import sessionmodel.PauseQueries
import sessionmodel.PauseRecord

class SessionPauseQueries(
  val database: AppDatabase,
  val driver: SqlDriver,
) : TransacterImpl(driver), PauseQueries {
  override fun getAll(): Query<PauseRecord> = Query(-45192394, queryListeners, driver, "SessionPause.sq", "getAll", "SELECT * FROM sessionPause") { cursor ->
    SessionPauseSelectMapper(
      mapper = SessionPauseFactory
    ).invoke(cursor)
  }

  override fun deleteAll() {
    driver.execute(1653350219, "DELETE FROM sessionPause", 0)
    notifyQueries(1653350219, ActivityTagLastInsertListenersProvider(this))
  }

  override fun deleteByIdentifier(id: String) {
    driver.execute(-254801632, "DELETE FROM sessionPause WHERE identifier = ?", 1, StringParamBinder(id))
    notifyQueries(-254801632, ActivityTagSelectFromTagListenersProvider(this))
  }

  override fun insert(sessionPause: PauseRecord) {
    // REPLACE overwrites any existing row that conflicts on a unique key instead of failing.
    driver.execute(
      763872466,
      "REPLACE INTO sessionPause VALUES (?, ?, ?, ?, ?, ?)",
      6,
      SessionPauseInsertBinder(sessionPause)
    )
    notifyQueries(763872466, SessionPauseQueryListProvider(this))
  }

  /**
   * Copy-on-write: notification iterates a snapshot while queries add or remove themselves.
   */
  internal val queryListeners: MutableList<Query<*>> = CopyOnWriteArrayList()
}
