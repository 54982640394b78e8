package com.evnelio.app.view.ui.activityfeed

import android.view.View

/**
 * Leaves search mode.
 */
class SearchCancelClickListener(private val fragment: ActivityFeedFragment) : View.OnClickListener {
    /**
     * This does not reset the emptyFeedAllowed flag set on focus.
     */
    override fun onClick(v: View?) {
        fragment.setSearchMode(false)
    }
}
