/*
 * Forwards the swipe-to-refresh gesture on the leaderboard screen to its view model's refresh
 * method.
 */
package com.evnelio.app.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class LeaderboardRefreshListener(private val activity: FLPLeaderboardActivity): SwipeRefreshLayout.OnRefreshListener  {
    override fun onRefresh() {
        activity.viewModel.refresh()
    }
}
