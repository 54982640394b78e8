package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.delay

suspend fun loadFollowingFeedCoroutine(viewModel: ActivityFeedViewModel) {
    viewModel.isFollowingFeedRefreshPending = true
    viewModel.mutableFollowingFeedLoadState.value = NetworkResult.Loading()
    viewModel.publishCombinedState()

    // The pending flag and Loading state are published before the 150 ms pause and the fetch.
    delay(150)
    viewModel.repository.getAllUserActivity().collect(ActivityFeedLoadCollector(viewModel))
}
