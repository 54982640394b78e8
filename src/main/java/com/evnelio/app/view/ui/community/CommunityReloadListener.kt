/*
 * Answers a swipe-refresh gesture by calling the view model's searchCommunity rather than
 * loadCommunity, so the refresh repeats the search instead of reloading the full community.
 */
package com.evnelio.app.view.ui.community

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Reload listener for community tab
 */
class CommunityReloadListener(private val fragment: CommunityFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel
        fragment.viewModel.searchCommunity()
    }

}
