/*
 * Handles a choice from a friends-list item menu. Item 0 follows back or unfollows, item 1 blocks
 * and item 2 removes a follower. Each branch first writes a value into a friendsViewModel field
 * and then shows a confirmation dialog whose listener is that same view model. Each dialog carries
 * its own ConfirmationType, while all of them share the button style, theme resource and fragment
 * tag.
 */
package com.evnelio.app.view

import android.content.DialogInterface
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.viewmodel.FriendsMenuData

internal class FriendsMenuClickListener2(
    private val menuData: FriendsMenuData,
    private val activity: FLPFriendsListActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        // displayName fills every dialog title, but username is used only by the follow-back
        // branch.
        val username = menuData.username
        val displayName = menuData.displayName
        with(activity) {

            // which is the index of the tapped menu item; an index outside 0 to 2 matches no
            // branch and the tap does nothing.
            when (which) {
                0 -> {
                    // A null followingId leads to the follow-back prompt and stores the username;
                    // otherwise the unfollow prompt is shown with the followingId.
                    when (val followingId = menuData.followingId) {
                        null -> {
                            friendsViewModel.listQuery = username

                            // show() commits a fragment transaction on the activity's fragment
                            // manager, so the dialog appears after this method returns rather than
                            // during it.
                            ConfirmDialogFragment(
                                ConfirmationType.FollowUser,
                                "Follow $displayName back?",
                                "You will be able to view their activity in your feed.",
                                confirmYes = "Yes",
                                confirmNo = "Cancel",
                                themeResId = 2132017458,
                                listener = friendsViewModel
                            ).show(supportFragmentManager, "ConfirmationDialogFragment")
                        }
                        else -> {
                            // The followingId from the menu data is stored in followersCursor.
                            friendsViewModel.followersCursor = followingId

                            ConfirmDialogFragment(
                                ConfirmationType.UnfollowUser,
                                "Unfollow $displayName?",
                                "Their activity will no longer show up in your feed.",
                                confirmYes = "Yes",
                                confirmNo = "Cancel",
                                themeResId = 2132017458,
                                listener = friendsViewModel
                            ).show(supportFragmentManager, "ConfirmationDialogFragment")
                        }
                    }
                }
                1 -> {
                    // Blocking stores the userId, not a follower or following id, and it goes into
                    // searchQuery.
                    friendsViewModel.searchQuery = menuData.userId

                    ConfirmDialogFragment(
                        ConfirmationType.BlockUser,
                        "Block $displayName?",
                        "They won't be able to see your activity or interact with you on Evnelio. Evnelio won't let them know you blocked them.",
                        confirmYes = "Block",
                        confirmNo = "Cancel",
                        themeResId = 2132017458,
                        listener = friendsViewModel
                    ).show(supportFragmentManager, "ConfirmationDialogFragment")
                }
                2 -> {
                    // Here followerId goes into followingCursor, the opposite pairing of names
                    // from the unfollow branch, where followingId goes into followersCursor.
                    friendsViewModel.followingCursor = menuData.followerId

                    ConfirmDialogFragment(
                        ConfirmationType.RemoveFollower,
                        "Remove $displayName as a follower?",
                        "Your activity will no longer show up in their feed.",
                        confirmYes = "Yes",
                        confirmNo = "Cancel",
                        themeResId = 2132017458,
                        listener = friendsViewModel
                    ).show(supportFragmentManager, "ConfirmationDialogFragment")
                }
            }
        }
    }
}
