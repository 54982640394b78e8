/*
 * Loads the group leaderboard for the selected period; with no current user id it returns before
 * the loading state is set.
 */
package com.evnelio.app.viewmodel

@Suppress("LocalVariableName")
class GroupLeaderboardFetchCoroutine(private val viewModel : FLPLeaderboardViewModel) {
    suspend fun run() {
        val token = viewModel.currentUserId ?: return
        LoadingStateHelper.setLoading(viewModel.weekLiveData)
        val range = viewModel.range
        val textRange = when(range){
            GroupGoalPeriod.ThisWeek -> "week"
            GroupGoalPeriod.ThisMonth -> "month"
            else -> "alltime"
        }
        // The range read before the call is passed on, so the collected results are tied to that
        // period.
        viewModel.repository.getLeaderboard(token, textRange).collect(LeaderboardResultCollector<Any?>(viewModel, range))
    }
}
