/*
 * Calls likeActivity for the item's id and suspends until that flow completes, passing every
 * emission to a LikeResultCollector bound to the same item.
 */
package com.evnelio.app.viewmodel

internal class LikeToggleCoroutine(
    private val viewModel: ActivityFeedViewModel,
    private val activityItem: ActivityItem
) {
    suspend fun run() {
        viewModel.repository.likeActivity(activityItem.activityId).collect(LikeResultCollector(activityItem))
    }
}
