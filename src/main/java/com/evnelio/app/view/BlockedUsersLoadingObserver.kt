/*
 * Drives the pull-to-refresh spinner from a network result: it spins only while the result is
 * Loading and stops for any other state.
 */
package com.evnelio.app.view

import com.evnelio.app.model.source.remote.NetworkResult

class BlockedUsersLoadingObserver(private val activity: FLPBlockedUsersActivity) : (NetworkResult<Any?>) -> Unit
{
    override fun invoke(networkResult : NetworkResult<Any?>)
    {
        activity.binding.refreshLayout.isRefreshing = networkResult is NetworkResult.Loading
    }
}
