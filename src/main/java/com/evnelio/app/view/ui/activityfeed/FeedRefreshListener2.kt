/*
 * Forwards a swipe-to-refresh gesture on the feed to refreshFeed on the fragment's view model.
 */
package com.evnelio.app.view.ui.activityfeed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Refreshes the feed on swipe-to-refresh.
 */
class FeedRefreshListener2(private val fragment: ActivityFeedFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refreshFeed()
    }
}
