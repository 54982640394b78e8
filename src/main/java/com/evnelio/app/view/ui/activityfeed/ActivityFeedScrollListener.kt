/*
 * Hides the keyboard when the user starts dragging the feed while the search input has focus;
 * settling and idle states are ignored.
 */
package com.evnelio.app.view.ui.activityfeed

import androidx.recyclerview.widget.RecyclerView

class ActivityFeedScrollListener(
    private val fragment: ActivityFeedFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (fragment.binding!!.searchInput.hasFocus())
                fragment.hideKeyboard()
        }
    }
}
