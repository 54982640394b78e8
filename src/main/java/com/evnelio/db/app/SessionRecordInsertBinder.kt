package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement
import sessionmodel.SessionRecord

internal class SessionRecordInsertBinder(
  private val session: SessionRecord,
) : (SqlPreparedStatement) -> Unit {
  /**
   * Indexes 1–15 equal the cursor mapper's column positions 0–14 plus one.
   */
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, session.identifier)
    statement.f(session.date, 2)
    statement.f(session.timeStarted, 3)
    // Int fields are widened to Long, which never changes their value.
    statement.f(session.duration.toLong(), 4)
    statement.bindString(5, session.tag)
    statement.f(session.minutesStudied.toLong(), 6)
    statement.f(session.spentPaused.toLong(), 7)
    statement.f(session.spentDistracted.toLong(), 8)
    statement.f(session.centsEarned.toLong(), 9)
    statement.f(if (session.isComplete) 1L else 0L, 10)
    statement.f(if (session.isSynced) 1L else 0L, 11)
    statement.bindString(12, session.imagePath)
    statement.bindString(13, session.label)
    // The ?. keeps a null levelCompleted null rather than converting it.
    statement.f(session.levelCompleted?.toLong(), 14)
    statement.f(if (session.isPendingCompletion) 1L else 0L, 15)
  }
}
