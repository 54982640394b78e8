/*
 * Observer that keeps the pull-to-refresh spinner running exactly while the observed result is
 * Loading; null stops it.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.model.source.remote.NetworkResult

internal class LoadingSpinnerHandler(private val activity: ActivityThreadActivity): (NetworkResult<*>?) -> Unit {
    override fun invoke(it: NetworkResult<*>?) {
        activity.binding.refreshLayout.isRefreshing = it is NetworkResult.Loading
    }
}
