package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.viewmodel.ActivityItem

/**
 * Routes an item by isOther: own posts go to deleteSessionEvent, others to errorEvent.
 */
internal class FeedViewModelRouter(private val fragment: ActivityFeedFragment) : (ActivityItem) -> Unit {
    override fun invoke(activityItem: ActivityItem) {
        if (!activityItem.isOther) fragment.viewModel.deleteSessionEvent.value = activityItem
        else fragment.viewModel.errorEvent.value = activityItem
    }
}
