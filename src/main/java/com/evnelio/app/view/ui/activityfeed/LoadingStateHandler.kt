/*
 * Drives the notifications refresh indicator from a network result: it is on while the result is
 * Loading and off for any other state.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.model.source.remote.NetworkResult

/**
 * Shows the refresh indicator while notifications are loading.
 */
internal class LoadingStateHandler(
    private val activity: FLPFeedNotificationsActivity,
) : (NetworkResult<*>) -> Unit {
    override fun invoke(result: NetworkResult<*>) {
        activity.binding.refreshLayout.isRefreshing = result is NetworkResult.Loading
    }
}
