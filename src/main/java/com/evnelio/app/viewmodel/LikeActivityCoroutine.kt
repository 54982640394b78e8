package com.evnelio.app.viewmodel

/**
 * Likes an activity.
 * @param item: the item to like
 */
class LikeActivityCoroutine(
    private val viewModel: ActivityThreadViewModel,
    private val item: ActivityItem
) {
    suspend fun run() {
        // Each result of the like request is handed to the collector along with the item.
        viewModel.repository.likeActivity(item.activityId).collect(
            ActivityLikeCollector<Any?>(
                item,
                viewModel
            )
        )
    }
}
