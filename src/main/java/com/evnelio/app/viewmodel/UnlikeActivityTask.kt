package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope

class UnlikeActivityTask(
    private val viewModel: ActivityFeedViewModel,
    private val item: ActivityItemViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Results go to a collector bound to this specific item.
        viewModel.repository.unlikeActivity(item.activityId).collect(UnlikeResultCollector(item))
    }
}
