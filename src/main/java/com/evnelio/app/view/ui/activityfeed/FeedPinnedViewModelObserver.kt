/*
 * Item callback that forwards the given activity item to the feed view model by setting it as
 * blockUserEvent's value.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.viewmodel.ActivityItem

internal class FeedPinnedViewModelObserver(private val fragment: ActivityFeedFragment) : (ActivityItem) -> Unit {
    override fun invoke(activityItem: ActivityItem) {
        fragment.viewModel.blockUserEvent.value = activityItem
    }
}
