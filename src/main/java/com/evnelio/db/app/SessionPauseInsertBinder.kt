/*
 * Binds a PauseRecord's six fields to parameters 1 through 6, in the column order
 * SessionPauseSelectMapper reads back.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement
import sessionmodel.PauseRecord

internal class SessionPauseInsertBinder(
  private val sessionPause: PauseRecord,
) : (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, sessionPause.identifier)
    statement.bindLong(2, sessionPause.startTime)
    statement.bindLong(3, sessionPause.endTime)
    // Stored as 1 or 0; the reader treats only 1 as true.
    statement.bindLong(4, if (sessionPause.isPomodoro) 1L else 0L)
    statement.bindString(5, sessionPause.ownerUsername)
    statement.bindString(6, sessionPause.sessionID)
  }
}
