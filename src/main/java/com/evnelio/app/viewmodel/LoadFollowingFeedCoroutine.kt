/*
 * Flags a pending refresh, publishes a Loading state and the visible items, waits 150 ms, then
 * collects all user activity through ActivityFeedLoadCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.delay

suspend fun loadFollowingFeedCoroutine(viewModel: ActivityFeedViewModel) {
    viewModel.feedRefreshPending = true
    viewModel.feedLoadState.value = NetworkResult.Loading<Nothing>()
    viewModel.publishVisibleItems()

    delay(150)
    viewModel.repository.getAllUserActivity().collect(ActivityFeedLoadCollector<Any?>(viewModel))
}
