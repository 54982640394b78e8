package com.evnelio.app.viewmodel

/** Shows the loading state, then collects the group's details into the view model. */
internal class GroupDetailsLoader(private val viewModel: FLPGroupViewModel, private val groupId: String) {
    suspend fun load() {
        // Set before collecting, so groupTitle shows loading while the details request runs.
        LoadingStateHelper.setLoading(viewModel.groupTitle)
        viewModel.repository.getGroupDetails(groupId).collect(GroupResultCollector(viewModel))
    }
}
