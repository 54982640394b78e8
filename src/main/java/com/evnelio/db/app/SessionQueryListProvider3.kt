/*
 * Concatenates the selectAll, selectOne, topUsed and selectFromTag listener lists of
 * database.activityTagQueries into one new list for notifyQueries.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.Query

internal class SessionQueryListProvider3(
  private val queries: ActivityTagQueriesImpl,
) : () -> List<Query<*>> {
  override operator fun invoke(): List<Query<*>> = queries.database.activityTagQueries.selectAllListeners + queries.database.activityTagQueries.selectOneListeners + queries.database.activityTagQueries.topUsedListeners + queries.database.activityTagQueries.selectFromTagListeners
}
