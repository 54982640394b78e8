package com.evnelio.app.view

import com.evnelio.app.model.source.remote.NetworkResult

internal class LeaderboardRefreshObserver(
    private val activity: FLPLeaderboardActivity
) : (NetworkResult<Void>) -> Unit {
    override fun invoke(value: NetworkResult<Void>) {
        // The spinner runs only during Loading; any other result stops it.
        activity.binding.swipeRefreshLayout.isRefreshing = value is NetworkResult.Loading
    }
}
