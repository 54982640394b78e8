/*
 * Supplies the queryListeners of database.sessionPauseQueries; insert passes it to notifyQueries.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query

internal class SessionPauseQueryListProvider(
  private val queries: SessionPauseQueries,
) : () -> List<Query<*>> {
  override operator fun invoke(): List<Query<*>> = queries.database.sessionPauseQueries.queryListeners
}
