package com.evnelio.app.viewmodel

/** Shows the loading state, then updates an activity's privacy and collects the result. */
internal class ActivityPrivacyUpdater(private val viewModel: ActivityFeedViewModel, private val activityId: String, private val isPrivate: Boolean) {
    suspend fun update() {
        // Loading is set first so searchLoadState reflects the request until the collector writes
        // its result.
        LoadingStateHelper.setLoading(viewModel.searchLoadState)
        viewModel.repository.updateActivityPrivacy(activityId, isPrivate)
            .collect(ActivityPrivacyCollector(viewModel, activityId, isPrivate))
    }
}
