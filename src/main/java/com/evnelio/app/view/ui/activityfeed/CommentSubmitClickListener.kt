/*
 * Submit-button handler that hides the keyboard and then posts the trimmed text of the input field
 * as a comment.
 */
package com.evnelio.app.view.ui.activityfeed

import android.view.View
import com.evnelio.app.util.AppUtils

class CommentSubmitClickListener(private val activity: ActivityThreadActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.hideKeyboard(activity, activity.binding.root)
        // Null, empty or whitespace-only input posts nothing, though the keyboard has already been
        // hidden.
        if (!activity.binding.searchField.text.isNullOrBlank())
            activity.viewModel.postComment(activity.binding.searchField.text.toString().trim())
    }
}
