package com.evnelio.app.viewmodel

/**
 * Marks the results as loading, then collects page 0 of the matches for searchQuery.
 */
internal suspend fun CommunityViewModel.searchGroupsJob() {
    searchResults.setLoading()
    repository.searchForGroups(searchTerm = searchQuery, page = 0).collect(SearchGroupsCollector(this))
}
