/*
 * Binds a SessionRecord's fifteen fields to parameters 1–15 in the column order
 * SessionRecordCursorMapper reads back, so parameter n is column n−1.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement
import sessionmodel.SessionRecord

internal class SessionRecordInsertBinder(
  private val session: SessionRecord,
) : (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, session.identifier)
    statement.bindLong(2, session.startTime)
    statement.bindLong(3, session.endTime)
    // Int counts widen to Long for binding; the reader narrows them again with toInt.
    statement.bindLong(4, session.goal.toLong())
    statement.bindString(5, session.tag)
    statement.bindLong(6, session.timeSpent.toLong())
    statement.bindLong(7, session.breakTimeSpent.toLong())
    statement.bindLong(8, session.multitaskTimeSpent.toLong())
    statement.bindLong(9, session.liveCount.toLong())
    // Booleans store as 1 or 0 and read back true only for 1.
    statement.bindLong(10, if (session.isPomodoro) 1L else 0L)
    statement.bindLong(11, if (session.isFocusLock) 1L else 0L)
    statement.bindString(12, session.groupCode)
    statement.bindString(13, session.ownerUsername)
    // A null utcOffset stays null rather than becoming 0.
    statement.bindLong(14, session.utcOffset?.toLong())
    statement.bindLong(15, if (session.manualEntry) 1L else 0L)
  }
}
