/*
 * Sends an unlike request for the item's activity and collects the resulting flow with an
 * ErrorStateIncrementCollector bound to that item.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope

class UnlikeActivityTask(
    private val viewModel: ActivityFeedViewModel,
    private val item: ActivityItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.unlikeActivity(item.activityId).collect(ErrorStateIncrementCollector<Any>(item))
    }
}
