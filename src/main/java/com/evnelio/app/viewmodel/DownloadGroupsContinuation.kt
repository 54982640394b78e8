/*
 * Marks groups as loading, clears firstLoad, then feeds each getMyGroups emission to
 * CommunityGroupsCollector.
 */
package com.evnelio.app.viewmodel

suspend fun downloadGroupsContinuation(viewModel: CommunityViewModel) {
    LoadingStateHelper.setLoading(viewModel.searchResults)
    viewModel.firstLoad = false
    viewModel.repository.getMyGroups().collect(CommunityGroupsCollector(viewModel))
}
