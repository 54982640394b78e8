/*
 * Marks navigateEvent as loading, then hands the home feed request to HomeFeedCollector until the
 * flow ends.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult

internal suspend fun HomeViewModel.loadHomeFeed() {
    val _repository = repository

    navigateEvent.value = NetworkResult.Loading<Nothing>()

    _repository.getHomeFeed(7).collect(HomeFeedCollector(this@loadHomeFeed))
}
