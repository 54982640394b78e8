package com.evnelio.db.app

import com.squareup.sqldelight.Query

// Supplies the queries to notify after a write.
internal class ActivityTagLastInsertListenersProvider(
  private val queries: SessionPauseQueries,
) : () -> List<Query<*>> {
  /**
   * Returns the live reminder selectAll list, so later registrations are included.
   */
  override fun invoke(): List<Query<*>> = queries.database.sessionPauseQueries.queryListeners
}
