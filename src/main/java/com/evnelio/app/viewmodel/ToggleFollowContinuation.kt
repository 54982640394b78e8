/*
 * Follows or unfollows the profile user. When isExpanded is true it calls followUser by username,
 * otherwise unfollowUser by pendingStatusText, and each path is tracked in Analytics and collected
 * by its own collector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.SocialUserActionParams
import com.evnelio.app.util.Analytics

class ToggleFollowContinuation(private val viewModel: FLPProfileViewModel)  {
    suspend operator fun invoke() {
        val username = viewModel.username ?: return
        val isFollowing = viewModel.isExpanded.value == true

        if (isFollowing) {
            Analytics.trackFollowProfile("profile")
            viewModel.repository.followUser(SocialUserActionParams(username)).collect(FollowUserCollector<Any>(viewModel))
        } else {
            // Unfollowing also needs pendingStatusText, and if it is null nothing is tracked or
            // sent.
            val userId = viewModel.pendingStatusText ?: return
            Analytics.trackUnfollowProfile("profile")
            viewModel.repository.unfollowUser(userId).collect(UnfollowUserCollector<Any>(viewModel))
        }
    }
}
