/*
 * Binds the held identifier string to parameter 1 of a prepared statement.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ActivityTagIdOnlyBinder(
  private val identifier: String,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, identifier)
  }
}
