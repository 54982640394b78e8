/*
 * Handles a choice from a user's action list by position: 0 report, 1 block, 2 unfollow, 3 contact
 * support. Report and block use the activity's own dialogs; unfollow confirms through a dialog
 * answered by the thread view model.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.DialogInterface
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import io.intercom.android.sdk.Intercom

class UserActionDialogListener(
    private val activity: ActivityThreadActivity,
    private val username: String,
    private val name: String,
    private val commentId: String?,
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            // The report targets the user rather than a comment, so no comment id is passed.
            0 -> activity.showReportDialog(username, null)

            1 -> activity.showBlockDialog(username, name)

            2 -> {
                // When commentId is null this option does nothing; otherwise it is stored in the
                // view model's commentText before the dialog is shown.
                commentId?.let {
                    val confirmDialog = ConfirmDialogFragment(
                        ConfirmationType.UnfollowUser,
                        confirmTitle = "Unfollow $name?",
                        confirmBody = "Their activity will no longer show up in your feed.",
                        confirmYes = "Yes",
                        confirmNo = "Cancel",
                        themeResId = 2132017458,
                        listener = activity.viewModel
                    )
                    activity.viewModel.commentText = it
                    confirmDialog.show(activity.supportFragmentManager, "ConfirmationDialogFragment")
                }
            }

            // Logs the support event before opening the Intercom message composer.
            3 -> {
                    Analytics.trackOpenSupportConversation("activity feed")
                    Intercom.client().displayMessageComposer()
            }
        }
    }
}
