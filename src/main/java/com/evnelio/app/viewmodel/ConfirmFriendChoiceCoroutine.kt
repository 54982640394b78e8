/*
 * Runs the repository action behind a confirmed choice on the friends list, picking the action by
 * confirmation type. Follow, unfollow and remove-follower each read a key or id from the view
 * model and return early if it is null. Otherwise they mark followingResult as loading, then
 * suspend while a type-specific collector that updates the view model takes the repository flow.
 * Block launches a separate coroutine instead.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.SocialUserActionParams
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import kotlinx.coroutines.launch

internal suspend fun ConfirmationType.confirmFriendChoice(friendsListViewModel: FLPFriendsListViewModel) {
    when (this) {
        ConfirmationType.FollowUser -> {
            // Follow matches listQuery against the usernames of ActivityFeedState entries in
            // followersItems; if none matches, no request is sent and no loading state is set.
            val selectedKey = friendsListViewModel.listQuery ?: return
            val item = friendsListViewModel.followersItems.value?.find {
                it is ActivityFeedState && it.username == selectedKey
            } as? ActivityFeedState
            if (item != null) {
                friendsListViewModel.followingResult.setLoading()
                Analytics.trackFollowProfile("my connections")
                friendsListViewModel.repository.followUser(SocialUserActionParams(item.username))
                    .collect(FriendFollowCollector<Any?>(friendsListViewModel))
            }
        }
        ConfirmationType.UnfollowUser -> {
            // Unfollow takes its id from followersCursor, while remove-follower uses
            // followingCursor.
            val userId = friendsListViewModel.followersCursor ?: return
            friendsListViewModel.followingResult.setLoading()
            Analytics.trackUnfollowProfile("my connections")
            friendsListViewModel.repository.unfollowUser(userId)
                .collect(FriendUnfollowCollector<Any?>(friendsListViewModel))
        }
        ConfirmationType.RemoveFollower -> {
            val userId = friendsListViewModel.followingCursor ?: return
            friendsListViewModel.followingResult.setLoading()
            friendsListViewModel.repository.removeFollower(userId)
                .collect(FriendRemoveOnlyCollector<Any?>(friendsListViewModel))
        }
        ConfirmationType.BlockUser -> {
            Analytics.trackBlockUser("friends list")
            // Launched in viewModelScope, so this returns without waiting for the block to finish.
            friendsListViewModel.viewModelScope.launch {
                friendsListViewModel.blockUser()
            }
        }
        else -> Unit
    }
}
