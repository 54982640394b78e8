/*
 * Supplies database.sessionQueries.listeners as the Query list to notify.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query

internal class SessionQueryListBuilder(
  private val queries: SessionQueriesImpl,
) : () -> List<Query<*>> {
  override operator fun invoke(): List<Query<*>> = queries.database.sessionQueries.listeners
}
