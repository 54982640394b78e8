/*
 * Lists the Query objects to notify: the selectAll, selectOne, topUsed and selectFromTag listeners
 * of database.activityTagQueries, concatenated into one new list.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query

internal class SessionPauseQueryListBuilder(
  private val queries: ActivityTagQueriesImpl,
) : () -> List<Query<*>> {
  override operator fun invoke(): List<Query<*>> = queries.database.activityTagQueries.selectAllListeners + queries.database.activityTagQueries.selectOneListeners + queries.database.activityTagQueries.topUsedListeners + queries.database.activityTagQueries.selectFromTagListeners
}
