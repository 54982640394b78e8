/*
 * After a comment is posted, hides the keyboard, clears the input field and inserts the new
 * comment item into the thread's feedItems.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.model.ActivityCommentResult
import com.evnelio.app.util.AppUtils

/**
 * Clears the comment input and inserts the posted comment right below the activity.
 */
internal class CommentPostedHandler(
    private val activity: ActivityThreadActivity,
) : (ActivityCommentResult) -> Unit {
    override fun invoke(result: ActivityCommentResult) {
        AppUtils.hideKeyboard(activity, activity.binding.root)
        activity.binding.searchField.setText(null)
        val newComment = activity.buildCommentItem(result)
        val feedItems = activity.viewModel.feedItems
        val items = feedItems.value
        if (items != null) {
            // Index 1 puts the comment right after the header at index 0, so the newest comment
            // leads the comments. Setting value again notifies observers of the changed list; when
            // the list is null, the comment is not shown.
            items.add(1, newComment)
            feedItems.value = items
        }
    }
}
