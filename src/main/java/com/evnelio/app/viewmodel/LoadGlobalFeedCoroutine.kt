/*
 * Refreshes the activity feed. It flags a pending refresh, publishes a Loading state and the
 * visible items, waits 150 ms, and then collects getMyActivity results.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.delay

class LoadGlobalFeedCoroutine(private val viewModel: ActivityFeedViewModel) {
    suspend operator fun invoke() {

        viewModel.updatesRefreshPending = true
        viewModel.feedLoadState.setValue(NetworkResult.Loading<Nothing>())
        viewModel.publishVisibleItems()
        delay(150L)
        viewModel.repository.getMyActivity()
            .collect(ActivityPostsLoadCollector<Any?>(viewModel))
    }
}
