/*
 * Spins the leaderboard swipe-refresh indicator only while the result is Loading; null and any
 * other state stop it.
 */
package com.evnelio.app.view

import com.evnelio.app.model.source.remote.NetworkResult

internal class LeaderboardRefreshObserver(
    private val activity: FLPLeaderboardActivity
) : (NetworkResult<*>?) -> Unit {
    override fun invoke(value: NetworkResult<*>?) {
        activity.binding.swipeRefresh.isRefreshing = value is NetworkResult.Loading
    }
}
