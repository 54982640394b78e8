/*
 * Starts a notifications load: it marks the list as loading, hides the message view, then collects
 * the repository flow into NotificationsFetchCollector.
 */
package com.evnelio.app.viewmodel

import android.view.View

/**
 * Body of the coroutine launched by FLPFeedNotificationsViewModel.getFeedNotifications().
 */
internal class FeedNotificationsCoroutine(
    private val vm: FLPFeedNotificationsViewModel
) {
    suspend fun loadNotifications() {
        LoadingStateHelper.setLoading(vm.notifications)

        vm.messageVisibility.value = View.GONE

        vm.repository.getFeedNotifications().collect(
            NotificationsFetchCollector(vm)
        )
    }
}
