/*
 * Keeps the swipe refresh spinner running only while the result is Loading; a null, success or
 * error result stops it.
 */
package com.evnelio.app.view

import com.evnelio.app.model.source.remote.NetworkResult

internal class ProfileRefreshHandler(private val fragment: TimerGridFragment) : (NetworkResult<*>?) -> Unit {
    override fun invoke(result: NetworkResult<*>?) {
        fragment.binding!!.swipeRefresh.isRefreshing = result is NetworkResult.Loading 
    }
}
