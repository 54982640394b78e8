package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement
import sessionmodel.PauseRecord

internal class SessionPauseInsertBinder(
  private val sessionPause: PauseRecord,
) : (SqlPreparedStatement) -> Unit {
  /**
   * Indexes 1–6 follow the column order of the six-placeholder REPLACE statement.
   */
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, sessionPause.identifier)
    statement.f(sessionPause.timeStarted, 2)
    statement.f(sessionPause.timeEnded, 3)
    // Passes 1L or 0L, the values the select mapper compares against.
    statement.f(if (sessionPause.isStudyPause) 1L else 0L, 4)
    statement.bindString(5, sessionPause.tag)
    statement.bindString(6, sessionPause.notes)
  }
}
