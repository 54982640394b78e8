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
        // updatesRefreshPending is set once this tab's own feed has been loaded.
        if (fragment.viewModel.updatesRefreshPending) {
            fragment.viewModel.publishVisibleItems()
        } else {
            fragment.viewModel.loadGlobalFeed()
        }
    }
}
