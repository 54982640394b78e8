/*
 * Binds three strings to parameters 1, 2 and 3 in constructor order, for statements with three
 * string placeholders.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class TripleStringBinder(
  private val firstValue: String,
  private val secondValue: String,
  private val thirdValue: String,
) : (SqlPreparedStatement) -> Unit {
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, firstValue)
    statement.bindString(2, secondValue)
    statement.bindString(3, thirdValue)
  }
}
