/*
 * Returns early when no unfollow username is set; otherwise it tracks the unfollow with activity
 * feed as the source and sends the repository's unfollow results to ActivityFeedFlowCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.Analytics

internal class UnfollowUserCoroutine(private val viewModel: ActivityFeedViewModel) {

    suspend operator fun invoke() {
        val unfollowUsername: String = viewModel.unfollowUsername ?: return
        Analytics.trackUnfollowProfile("activity feed")
        viewModel.repository.unfollowUser(unfollowUsername)
            .collect(ActivityFeedFlowCollector<Any>(viewModel, unfollowUsername))
    }
}
