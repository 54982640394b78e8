/*
 * Calls toggleSupport on the thread view model whenever it is invoked with an activity item,
 * ignoring the item itself.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.viewmodel.ActivityItem

internal class SessionRefreshHandler(
    private val activity: ActivityThreadActivity,
) : (ActivityItem) -> Unit {
    override fun invoke(item: ActivityItem) {
        activity.viewModel.toggleSupport()
    }
}
