/*
 * Swipe-to-refresh callback that reloads the activity feed through the fragment's view model.
 */
package com.evnelio.app.view.ui.activityfeed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FeedRefreshListener(private val fragment: ActivityFeedFragment): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refreshFeed()
    }
}
