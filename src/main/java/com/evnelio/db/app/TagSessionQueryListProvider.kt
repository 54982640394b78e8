/*
 * Combines sessionQueries.listeners and sessionPauseQueries.queryListeners from the database into
 * one new list for notifyQueries.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query

internal class TagSessionQueryListProvider(
  private val queries: SessionQueriesImpl,
) : () -> List<Query<*>> {
  override operator fun invoke(): List<Query<*>> = queries.database.sessionQueries.listeners + queries.database.sessionPauseQueries.queryListeners
}
