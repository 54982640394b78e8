package com.evnelio.app.viewmodel

internal suspend fun ActivityThreadViewModel.updateActivityPrivacyJob(
    activityId: String,
    isRead: Boolean
) {
    // This loading state is replaced by each result that ActivityPrivacyCollector forwards.
    LoadingStateHelper.setLoading(mutableEditingComment)

    repository.updateActivityPrivacy(activityId, isRead)
        .collect(
            ActivityThreadPrivacyCollector(this, activityId, isRead)
        )
}
