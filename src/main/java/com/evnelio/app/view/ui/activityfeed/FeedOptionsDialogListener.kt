/*
 * Handles a choice from a feed item's options list by position: 0 report, 1 block, 2 unfollow, 3
 * contact support. Report opens a second list whose choice goes to UserOptionsListener. Block and
 * unfollow first store their target on the feed view model, then show a ConfirmDialogFragment
 * whose listener is that same view model. Support logs an analytics event and opens the Intercom
 * message composer.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.intercom.android.sdk.Intercom

class FeedOptionsDialogListener(
    private val fragment: ActivityFeedFragment,
    private val username: String,
    private val name: String,
    private val activity: FragmentActivity,
    private val userId: String?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            // When the fragment is detached, fragment.activity is null and the report list is not
            // shown.
            0 -> fragment.activity?.let {
                MaterialAlertDialogBuilder(it)
                    .run {
                        setTitle("Report user")
                        // These three entries arrive in UserOptionsListener as positions 0, 1 and
                        // 2, with Cancel last.
                        setItems(
                            arrayOf("Spam", "Inappropriate", "Cancel"),
                            UserOptionsListener(
                                fragment = fragment,
                                username = username
                            )
                        )
                        create()
                    }
                    .show()
            }

            1 -> {
                val confirmDialog = ConfirmDialogFragment(
                    ConfirmationType.BlockUser,
                    confirmTitle = "Block $name?",
                    confirmBody = "They won't be able to see your activity or interact with you on Focusly. Focusly won't let them know you blocked them.",
                    confirmYes = "Block",
                    confirmNo = "Cancel",
                    themeResId = 2132017458,
                    listener = fragment.viewModel
                )
                // The username to block is kept on the view model that answers the dialog, and it
                // is set before the dialog is shown.
                fragment.viewModel.pendingBlockUser = username
                confirmDialog.show(activity.supportFragmentManager, "ConfirmationDialogFragment")
            }

            2 -> {
                // Without a userId this option does nothing; with one, that userId is what gets
                // stored in unfollowUsername.
                userId?.let {
                    val confirmDialog = ConfirmDialogFragment(
                        ConfirmationType.UnfollowUser,
                        confirmTitle = "Unfollow $name?",
                        confirmBody = "Their activity will no longer show up in your feed.",
                        confirmYes = "Yes",
                        confirmNo = "Cancel",
                        themeResId = 2132017458,
                        listener = fragment.viewModel
                    )
                    fragment.viewModel.unfollowUsername = it
                    confirmDialog.show(activity.supportFragmentManager, "ConfirmationDialogFragment")
                }
            }

            3 -> {
                Analytics.trackOpenSupportConversation("activity feed")
                Intercom.client().displayMessageComposer()
            }
        }
    }
}
