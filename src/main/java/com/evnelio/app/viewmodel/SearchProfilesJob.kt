package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult

/**
 * Sets the feed to loading and refreshes the empty states before searching. The profiles found for
 * searchQuery go to the feed's search collector.
 */
internal suspend fun ActivityFeedViewModel.searchProfilesJob() {
    feedLoadState.value = NetworkResult.Loading<Nothing>()
    updateEmptyStates()
    repository.searchForProfiles(searchQuery).collect(ActivityFeedSearchCollector<Any?>(this@searchProfilesJob))
}
