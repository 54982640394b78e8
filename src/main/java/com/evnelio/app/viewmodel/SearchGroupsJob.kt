package com.evnelio.app.viewmodel

internal suspend fun CommunityViewModel.searchGroupsJob() {
    searchResults.setLoading()
    // Always starts at offset 0, so each query restarts the results.
    repository.searchForGroups(name = searchQuery, offset = 0).collect(SearchGroupsCollector(this))
}
