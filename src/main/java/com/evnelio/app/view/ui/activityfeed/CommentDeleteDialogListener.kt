/*
 * Dialog list handler whose only option, at position 0, deletes the given comment through the
 * thread view model; every other position is ignored.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.DialogInterface

class CommentDeleteDialogListener(
    private val activity: ActivityThreadActivity,
    private val commentId: String
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> {
                activity.viewModel.deleteComment(commentId)
            }
        }
    }
}
