package com.evnelio.app.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FeedRefreshListener(private val activity: FLPUserFeedActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Swipe to refresh downloads the feed again.
        activity.viewModel.loadFeed()
    }
}
