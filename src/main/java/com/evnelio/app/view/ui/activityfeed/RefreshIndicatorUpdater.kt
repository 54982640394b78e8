package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.model.source.remote.NetworkResult

internal class RefreshIndicatorUpdater(
    private val fragment: ActivityFeedFragment
) : Function1<NetworkResult<*>, Unit> {
    override operator fun invoke(result: NetworkResult<*>) {
        // Hide refresh on the appropriate page based on state and active page
        val isFollowing = fragment.viewModel.showFollowingFeed.value == true
        // The active tab's empty state picks the spinner: historyRefresh (the empty state) when that
        // tab is empty, feedRefresh otherwise.
        val shouldDisablePager = if (isFollowing) {
            fragment.viewModel.showNoFollowingEmpty.value == true
        } else {
            fragment.viewModel.showNoFriendsEmpty.value == true
        }
        fragment.binding!!.feedRefresh.isRefreshing = result is NetworkResult.Loading && !shouldDisablePager
        fragment.binding!!.historyRefresh.isRefreshing = result is NetworkResult.Loading && shouldDisablePager
        // listRefresh follows the loading state regardless of tab.
        fragment.binding!!.listRefresh.isRefreshing = result is NetworkResult.Loading
    }
}
