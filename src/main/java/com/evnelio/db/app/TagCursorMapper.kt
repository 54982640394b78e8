/*
 * Adapts a four-argument row mapper to cursor input: columns 0 and 2 must be non-NULL, while
 * columns 1 and 3 may be null.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlCursor

internal class TagCursorMapper(
  private val mapper: (String, String?, String, Long?) -> Any,
) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor): Any = mapper(
    /* tag = */ cursor.getString(0)!!,
    cursor.getString(1),
    /* identifier = */ cursor.getString(2)!!,
    cursor.getLong(3)
  )
}
