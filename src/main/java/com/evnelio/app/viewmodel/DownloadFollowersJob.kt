/*
 * Loads a social list for the friends-list view model. Each function first sets followersResult to
 * loading, refreshes the list state and waits 150 ms, then collects the repository flow into a
 * collector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.delay

internal suspend fun FLPFriendsListViewModel.downloadFollowersJob() {
    followersResult.value = NetworkResult.Loading<Nothing>()
    updateListState()
    delay(150)
    // Followers go to a refresh collector, while following goes to a loading collector.
    repository.getFollowers().collect(FriendsListRefreshCollector<Any?>(this@downloadFollowersJob))
}

internal suspend fun FLPFriendsListViewModel.downloadFollowingJob() {
    followersResult.value = NetworkResult.Loading<Nothing>()
    updateListState()
    delay(150)
    repository.getFollowing().collect(FriendsListLoadingCollector<Any?>(this@downloadFollowingJob))
}
