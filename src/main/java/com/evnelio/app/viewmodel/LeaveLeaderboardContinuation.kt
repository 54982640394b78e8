/*
 * Leaves the group keyed by currentUserId. It sets monthLiveData to loading first and hands
 * results to LeaveLeaderboardCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.SimpleGroupParams
import com.evnelio.app.model.source.remote.NetworkResult

internal class LeaveLeaderboardContinuation(private val viewModel: FLPLeaderboardViewModel) {
    suspend fun execute() {
        // This is a no-op when currentUserId is null.
        val groupId = viewModel.currentUserId ?: return
        viewModel.monthLiveData.setValue(NetworkResult.Loading<Nothing>())
        viewModel.repository.leaveLeaderboard(SimpleGroupParams(groupId)).collect(LeaveLeaderboardCollector<Any?>(viewModel))
    }
}
