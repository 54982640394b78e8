package com.evnelio.app.view

import com.evnelio.app.model.source.remote.NetworkResult

/**
 * Drives the feed's pull-to-refresh spinner from the load-feed network result, showing the indicator
 * only while the request is loading.
 */
internal class UserFeedRefreshFunction(private val userFeedActivity: FLPUserFeedActivity) :
    (NetworkResult<*>?) -> Unit {
    /**
     * Sets the swipe-refresh layout's refreshing flag to match whether the result is [NetworkResult.Loading].
     *
     * @param result latest result of the user-feed load.
     */
    override fun invoke(result: NetworkResult<*>?) {
        // Any result that is not Loading, whether success or error, stops the spinner, so a
        // finished request always clears it.
        userFeedActivity.binding.refreshLayout.isRefreshing =
            result is NetworkResult.Loading
    }
}
