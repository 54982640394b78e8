/*
 * On tap, logs the switch and sets showFollowingFeed to true. It then republishes visible items
 * when feedRefreshPending is set, or otherwise loads the following feed.
 */
package com.evnelio.app.view.ui.activityfeed

import android.view.View
import com.evnelio.app.util.Analytics

/**
 * Switches the feed to all activity.
 */
class AllActivityTabListener(private val fragment: ActivityFeedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.track("switch to all activity", null)
        fragment.viewModel.showFollowingFeed.value = true
        if (fragment.viewModel.feedRefreshPending) {
            fragment.viewModel.publishVisibleItems()
        } else {
            fragment.viewModel.loadFollowingFeed()
        }
    }
}
