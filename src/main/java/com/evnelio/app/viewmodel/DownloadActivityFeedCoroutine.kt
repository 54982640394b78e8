/*
 * Sets the feed to loading, then collects the friend-activity flow with FeedItemsCollector.
 */
package com.evnelio.app.viewmodel

internal class DownloadActivityFeedCoroutine(private val viewModel: FLPUserFeedViewModel) {
    suspend fun run() {
        LoadingStateHelper.setLoading(viewModel.feed)
        viewModel.repository.getFriendActivity().collect(FeedItemsCollector(viewModel))
    }
}
