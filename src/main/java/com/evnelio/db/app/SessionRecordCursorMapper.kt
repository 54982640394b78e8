package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

/**
 * Reads columns 0–14 by position. Only groupCode (11) and utcOffset (13) may be NULL; any
 * other NULL throws.
 */
internal class SessionRecordCursorMapper<out T : Any>(
  private val mapper: (String, Long, Long, Int, String, Int, Int, Int, Int, Boolean, Boolean, String?, String, Int?, Boolean) -> T,
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T = mapper(
    /* identifier = */ cursor.getString(0)!!,
    /* startTime = */ cursor.getLong(1)!!,
    /* endTime = */ cursor.getLong(2)!!,
    /* goal = */ cursor.getLong(3)!!.toInt(),
    /* tag = */ cursor.getString(4)!!,
    /* timeSpent = */ cursor.getLong(5)!!.toInt(),
    /* breakTimeSpent = */ cursor.getLong(6)!!.toInt(),
    /* multitaskTimeSpent = */ cursor.getLong(7)!!.toInt(),
    /* liveCount = */ cursor.getLong(8)!!.toInt(),
    /* isPomodoro = */ cursor.getLong(9)!! == 1L,
    /* isFocusLock = */ cursor.getLong(10)!! == 1L,
    /* groupCode = */ cursor.getString(11),
    /* ownerUsername = */ cursor.getString(12)!!,
    /* utcOffset = */ cursor.getLong(13)?.toInt(),
    /* manualEntry = */ cursor.getLong(14)!! == 1L
  )
}
