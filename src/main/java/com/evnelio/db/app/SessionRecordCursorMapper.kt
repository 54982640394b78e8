package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

/**
 * Reads columns 0–14 by position. Only imagePath (11) and levelCompleted (13) may be NULL; any
 * other NULL throws.
 */
internal class SessionRecordCursorMapper(
  private val mapper: (String, Long, Long, Int, String, Int, Int, Int, Int, Boolean, Boolean, String?, String, Int?, Boolean) -> Any,
) : (SqlCursor) -> Any {
  /**
   * toInt() keeps only the low 32 bits of each Long. For example, 4294967297 becomes 1.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
    /* identifier = */ cursor.getString(0)!!,
    /* date = */ cursor.getLong(1)!!,
    /* timeStarted = */ cursor.getLong(2)!!,
    /* duration = */ cursor.getLong(3)!!.toInt(),
    /* tag = */ cursor.getString(4)!!,
    /* minutesStudied = */ cursor.getLong(5)!!.toInt(),
    /* spentPaused = */ cursor.getLong(6)!!.toInt(),
    /* spentDistracted = */ cursor.getLong(7)!!.toInt(),
    /* centsEarned = */ cursor.getLong(8)!!.toInt(),
    /* isComplete = */ cursor.getLong(9)!! == 1L,
    /* isSynced = */ cursor.getLong(10)!! == 1L,
    /* imagePath = */ cursor.getString(11),
    /* label = */ cursor.getString(12)!!,
    /* levelCompleted = */ cursor.getLong(13)?.toInt(),
    /* isPendingCompletion = */ cursor.getLong(14)!! == 1L
  )
}
