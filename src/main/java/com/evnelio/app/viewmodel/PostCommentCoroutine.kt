/*
 * Posts a comment on the thread's activity. It finds that activity in the current feed, records an
 * analytics event, shows a loading state and sends the comment through the repository. The
 * response flow goes to ActivityThreadResultCollector2, together with the matched activity.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.NewActivityCommentParams
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory

internal class PostCommentCoroutine(
    private val threadViewModel: ActivityThreadViewModel,
    private val commentText: String
) {

    /**
     * Returns before any analytics or loading state when the feed has no ActivityItem with
     * this activityId.
     */
    suspend fun run() {
        // The first ActivityItem whose activityId matches the thread's activityId is used.
        // Duplicate matches after it are ignored.
        val activity = threadViewModel.mutableFeedItems.value
            ?.filterIsInstance<ActivityItem>()
            ?.firstOrNull { it.activityId == threadViewModel.activityId } ?: run {
            return
        }

        val analyticsParams = EmptyMapFactory.createEmptyMap(Analytics)
        // The event's "type" comes from the activity's type, mapped through
        // Analytics.getSourceName.
        analyticsParams["type"] = Analytics.getSourceName(activity.activityType)
        Analytics.track("comment on activity", analyticsParams)

        // Loading is set before the request, so observers see it while the flow is collected.
        threadViewModel.mutableEditingComment.value = NetworkResult.Loading<Nothing>()

        // The id comes from the matched feed item, not read again from the view model.
        val commentParams = NewActivityCommentParams(activity.activityId, commentText)
        threadViewModel.repository.leaveComment(commentParams)
            .collect(ActivityThreadResultCollector2(threadViewModel, activity))
    }
}
