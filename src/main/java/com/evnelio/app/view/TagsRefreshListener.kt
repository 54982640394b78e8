package com.evnelio.app.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Implements a forwarding action to handle when a user tries to refresh the list of
 * their tags.
 */
class TagsRefreshListener(private val activity: FLPManageTagsActivity): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Delegates the reload to the view model; this listener never stops the spinner itself.
        activity.tagsViewModel.refresh()
    }
}
