/*
 * Reloads the notifications list through the screen's view model when the user pulls down to
 * refresh it.
 */
package com.evnelio.app.view.ui.activityfeed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Handles swipe-to-refresh gesture for a list-based screen.
 */
class NotificationsRefreshListener(private val activity: FLPFeedNotificationsActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.loadNotifications()
    }
}
