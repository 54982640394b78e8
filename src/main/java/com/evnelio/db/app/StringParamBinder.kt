/*
 * Binds one string to parameter 1, as deleteByIdentifier's single-placeholder WHERE clause needs.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class StringParamBinder(
  private val identifier: String,
) : (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, identifier)
  }
}
