package com.evnelio.app.viewmodel

/**
 * Unlikes an activity.
 * @param item: the item to un-like
 */
class UnlikeActivityCoroutine(
    private val viewModel: ActivityThreadViewModel,
    private val item: ActivityItem
) {
    suspend fun run() {
        // Each result of the unlike request is handed to the collector along with the item.
        viewModel.repository.unlikeActivity(item.activityId).collect(
            ActivityUnlikeCollector<Any>(
                item,
                viewModel
            )
        )
    }
}
