package com.evnelio.app.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FriendsListRefreshListener(private val activity: FLPFriendsListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = activity.friendsViewModel
        // Reloads the list of the tab shown; a null tab state counts as the following tab.
        if (viewModel.showFollowersTab.value == true) {
            viewModel.reloadFollowers()
        } else {
            viewModel.loadFriends()
        }
    }
}
