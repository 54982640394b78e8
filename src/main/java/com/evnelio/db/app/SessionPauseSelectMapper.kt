/*
 * Reads a sessionPause row by position into six typed values for a mapper such as
 * SessionPauseFactory.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

internal class SessionPauseSelectMapper<out T : Any>(
  private val mapper: (String, Long, Long, Boolean, String, String?) -> T,
) : (SqlCursor) -> T {
  /**
   * Only column 5 may be NULL; column 3 reads true only for 1, so a stored 2 gives false.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    /* identifier = */ cursor.getString(0)!!,
    /* startTime = */ cursor.getLong(1)!!,
    /* endTime = */ cursor.getLong(2)!!,
    /* isPomodoro = */ cursor.getLong(3)!! == 1L,
    /* ownerUsername = */ cursor.getString(4)!!,
    /* sessionID = */ cursor.getString(5)
  )
}
