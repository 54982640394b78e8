package com.evnelio.app.view.ui.activityfeed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Handles swipe-to-refresh gesture for a list-based screen.
 */
class FeedReloadListener(private val fragment: ActivityFeedFragment) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * On this screen a swipe reruns searchFeed rather than refreshFeed.
     */
    override fun onRefresh() {
        fragment.viewModel.searchFeed()
    }
}
