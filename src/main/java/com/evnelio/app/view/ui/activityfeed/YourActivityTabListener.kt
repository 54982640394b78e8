package com.evnelio.app.view.ui.activityfeed

import android.view.View
import com.evnelio.app.util.Analytics

/**
 * Switches the feed to the user's own activity.
 */
class YourActivityTabListener(private val fragment: ActivityFeedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.track("switch to your activity", null)
        // false selects this tab.
        fragment.viewModel.showFollowingFeed.value = false
        // This checks feedRefreshPending, not updatesRefreshPending as the other tab does.
        if (fragment.viewModel.feedRefreshPending) {
            fragment.viewModel.publishVisibleItems()
        } else {
            fragment.viewModel.loadGlobalFeed()
        }
    }
}
