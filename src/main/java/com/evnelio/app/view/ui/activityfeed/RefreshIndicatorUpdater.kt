package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.model.source.remote.NetworkResult

internal class RefreshIndicatorUpdater(
    private val fragment: ActivityFeedFragment
) : Function1<NetworkResult<Void?>, Unit> {
    override operator fun invoke(result: NetworkResult<Void?>) {
        // Hide refresh on the appropriate page based on state and active page
        val isFollowing = fragment.viewModel.isFollowingTab.value == true
        // The active tab's empty state picks the spinner: followingRefresh when that tab is empty,
        // historyRefresh otherwise.
        val shouldDisablePager = if (isFollowing) {
            fragment.viewModel.showNoFollowingEmpty.value == true
        } else {
            fragment.viewModel.showNoFriendsEmpty.value == true
        }
        fragment.binding!!.historyRefresh.isRefreshing = result is NetworkResult.Loading && !shouldDisablePager
        fragment.binding.followingRefresh.isRefreshing = result is NetworkResult.Loading && shouldDisablePager
        // listRefresh follows the loading state regardless of tab.
        fragment.binding!!.listRefresh.isRefreshing = result is NetworkResult.Loading
    }
}
