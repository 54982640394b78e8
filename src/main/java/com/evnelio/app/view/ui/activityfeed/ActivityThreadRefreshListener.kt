/*
 * Swipe-to-refresh callback that asks the thread activity's view model to reload the session
 * through refreshSession.
 */
package com.evnelio.app.view.ui.activityfeed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ActivityThreadRefreshListener(private val activity: ActivityThreadActivity): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.refreshSession()
    }
}
