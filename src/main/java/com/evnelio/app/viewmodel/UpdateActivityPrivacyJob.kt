/*
 * Changes an activity's privacy: the editing-comment state is marked loading, then
 * ActivityThreadPrivacyCollector handles the repository result with the same ID and flag.
 */
package com.evnelio.app.viewmodel

internal suspend fun ActivityThreadViewModel.updateActivityPrivacyJob(
    activityId: String,
    isPrivate: Boolean
) {
    LoadingStateHelper.setLoading(mutableEditingComment)

    repository.updateActivityPrivacy(activityId, isPrivate)
        .collect(
            ActivityThreadPrivacyCollector(this, activityId, isPrivate)
        )
}
