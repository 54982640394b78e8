/*
 * Reloads the community content through the fragment's view model whenever the user pulls the
 * swipe-refresh layout.
 */
package com.evnelio.app.view.ui.community

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Refresh listener for community tab
 */
class CommunityRefreshListener(private val fragment: CommunityFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.loadCommunity()
    }

}
