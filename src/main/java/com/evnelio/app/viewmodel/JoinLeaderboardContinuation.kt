/*
 * Joins the current group's leaderboard: groupDetails is set to Loading, then each result from
 * joinLeaderboard is handled by JoinLeaderboardCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.SimpleGroupParams
import com.evnelio.app.model.source.remote.NetworkResult

class JoinLeaderboardContinuation(private val viewModel: FLPGroupViewModel) {
    suspend operator fun invoke() {
        // With no groupId, nothing changes.
        val groupId = viewModel.groupId ?: return
        viewModel.groupDetails.value = NetworkResult.Loading<Nothing>()
        val result = viewModel.repository.joinLeaderboard(SimpleGroupParams(groupId))
        result.collect(JoinLeaderboardCollector(viewModel))
    }
}
