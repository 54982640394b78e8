/*
 * Item callback that toggles the like state of the given item through the feed view model, keyed
 * by its activityId.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.viewmodel.ActivityItem

internal class FeedUserSelectHandler(private val fragment: ActivityFeedFragment) : (ActivityItem) -> Unit {
    override fun invoke(activityItem: ActivityItem) {
        fragment.viewModel.toggleLike(activityItem.activityId)
    }
}
