package com.evnelio.app.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FriendsListRefreshListener(private val activity: FLPFriendsListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = activity.friendsViewModel
        // A null tab state counts as false and takes the reloadFollowers branch.
        if (viewModel.showFollowersTab.value == true) {
            viewModel.loadFriends()
        } else {
            viewModel.reloadFollowers()
        }
    }
}
