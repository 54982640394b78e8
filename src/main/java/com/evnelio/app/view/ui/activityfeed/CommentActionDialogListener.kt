/*
 * Handles a choice from a comment's action list by its position: 0 blocks the author, 1 reports
 * the author with this comment's id, 2 deletes the comment through the view model.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.DialogInterface

class CommentActionDialogListener(
    private val activity: ActivityThreadActivity,
    private val username: String,
    private val name: String,
    private val commentId: String,
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any other position, such as a negative button index, does nothing.
        when (which) {
            0 -> activity.showBlockDialog(username, name)

            1 -> activity.showReportDialog(username, commentId)

            2 -> {
                activity.viewModel.deleteComment(commentId)
            }
        }
    }
}
