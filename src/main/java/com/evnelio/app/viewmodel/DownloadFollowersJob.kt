package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.delay

internal suspend fun FLPFriendsListViewModel.downloadFollowersJob() {
    followersResult.value = NetworkResult.Loading<Nothing>()
    updateListState()
    // 150 ms pause after showing Loading, before the request starts.
    delay(150)
    repository.getFollowers().collect(FriendsListLoadingCollector<Any?>(this@downloadFollowersJob))
}
