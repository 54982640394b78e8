package com.evnelio.app.view

import android.content.DialogInterface
import com.evnelio.app.R
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.viewmodel.FriendsMenuData

/**
 * Routes the three options of the manage-follow menu to the matching confirmation dialog for the
 * friend the menu was opened for.
 */
internal class FriendsMenuClickListener(
    private val friendsListActivity: FLPFriendsListActivity,
    private val menuData: FriendsMenuData,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val friendName = menuData.name
        // Indexes follow the option order built in FriendsMenuFunction: 0 unfollow, 1 block, 2
        // remove as follower. Index 2 is offered only when the friend has a follower id.
        when (which) {
            1 -> {
                // Each branch writes one id onto the shared view model before showing the dialog,
                // so the value is in place before the user confirms.
                friendsListActivity.friendsViewModel.searchQuery = menuData.blockId
                dialog(
                    type = ConfirmationType.BlockUser,
                    title = "Block $friendName?",
                    message = "They won't be able to see your activity or interact with you on Evnelio. Evnelio won't let them know you blocked them.",
                    positiveBtnText = "Block",
                )
            }
            0 -> {
                friendsListActivity.friendsViewModel.followersCursor = menuData.unfollowId
                dialog(
                    type = ConfirmationType.UnfollowUser,
                    title = "Unfollow $friendName?",
                    message = "Their activity will no longer show up in your feed.",
                    positiveBtnText = "Yes",
                )
            }
            2 -> {
                friendsListActivity.friendsViewModel.followingCursor = menuData.followerId
                dialog(
                    ConfirmationType.RemoveFollower,
                    title = "Remove $friendName as a follower?",
                    message = "Your activity will no longer show up in their feed.",
                    positiveBtnText = "Yes",
                )
            }
        }
    }

    /**
     * Surfaces a [ConfirmDialogFragment] with the supplied copy.
     *
     * @param type kind of mutation the user is approving.
     * @param title headline shown above the message.
     * @param message body explaining the impact.
     * @param positiveBtnText label for the affirmative button; the dismiss button uses "Cancel".
     */
    private fun dialog(
        type: ConfirmationType,
        title: String,
        message: String,
        positiveBtnText: String,
    ) {
        // The dialog gets the same view model instance the id was written to. The tag names the
        // fragment in the manager.
        ConfirmDialogFragment(
            type,
            title,
            message,
            confirmYes = positiveBtnText,
            confirmNo = "Cancel",
            themeResId = R.style.DialogRounded,
            listener = friendsListActivity.friendsViewModel,
        ).show(friendsListActivity.supportFragmentManager, "ConfirmationDialogFragment")
    }
}
