package com.evnelio.app.viewmodel

internal suspend fun ActivityThreadViewModel.updateActivityPrivacyJob(
    activityId: String,
    isRead: Boolean
) {
    // This loading state is replaced by each result that ActivityPrivacyCollector forwards.
    LoadingStateHelper.setLoading(mutableEditingComment)

    repository.updateActivityPrivacy(activityId, isRead)
        .collect(
            ActivityPrivacyCollector(this, activityId, isRead)
        )
}
