/*
 * Drives the friends list's pull-to-refresh spinner from a network result. It spins only for
 * Loading and stops for any other value or null.
 */
package com.evnelio.app.view

import com.evnelio.app.model.source.remote.NetworkResult

internal class FriendsListRefreshObserver(private val activity: FLPFriendsListActivity) : (NetworkResult<*>?) -> Unit {
    override fun invoke(networkResult: NetworkResult<*>?) {
        activity.binding.refreshLayout.isRefreshing = networkResult is NetworkResult.Loading
    }
}
