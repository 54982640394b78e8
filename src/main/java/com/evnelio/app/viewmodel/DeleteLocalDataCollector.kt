/*
 * Handles each network result passed to it. Every result clears the view model's syncing flag.
 * Only a success refreshes the user stats and then deletes all stored sessions and pauses.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class DeleteLocalDataCollector(private val viewModel: FLPMainViewModel) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        clearLocalData(value)
    }

    suspend fun clearLocalData(result: NetworkResult<*>) {
        viewModel.syncing = false
        when (result) {
            is NetworkResult.Success -> {
                UserInfo.updateStats()
                // Collecting each delete flow suspends until it completes, so sessions are removed
                // before pauses; non-success results leave local data alone.
                viewModel.repository.deleteAllSessions().collect()
                viewModel.repository.deleteAllPauses().collect()
            }
            else -> {}
        }
    }
}
