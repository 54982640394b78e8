/*
 * Unfollows the selected user; with no selected username it does nothing, otherwise it logs the
 * analytics event first, then collects the repository's unfollow flow into
 * ActivityThreadDataCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.Analytics

/** Coroutine body of ActivityThreadViewModel.unfollowUser. */
class UnfollowUserCoroutine2(
    private val viewModel: ActivityThreadViewModel,
) {
    private var label: Int = 0
    private var viewModel1: ActivityThreadViewModel? = null

    suspend fun run() {
        val username = viewModel.selectedUsername ?: return
        Analytics.trackUnfollowProfile("activity feed")
        viewModel.repository.unfollowUser(username)
            .collect(ActivityThreadDataCollector<Any>(viewModel))
    }
}
