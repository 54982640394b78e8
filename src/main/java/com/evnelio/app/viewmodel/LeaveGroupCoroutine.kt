/*
 * Sets group details to loading, then sends a leave request for the current group and collects the
 * results with LeaveGroupCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.SimpleGroupParams
import com.evnelio.app.model.source.remote.NetworkResult

internal class LeaveGroupCoroutine(private val viewModel: FLPGroupViewModel) {
    suspend fun run() {
        viewModel.groupDetails.value = NetworkResult.Loading<Nothing>()
        // Throws NullPointerException when no group ID is set, after the loading state has already
        // been published.
        val groupId = viewModel.groupId!!
        viewModel.repository.leaveGroup(SimpleGroupParams(groupId)).collect(LeaveGroupCollector(viewModel))
    }
}
