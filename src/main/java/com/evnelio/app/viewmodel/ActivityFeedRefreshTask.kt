/*
 * Timer task that sets the feed view model's search query to its filter, then searches.
 */
package com.evnelio.app.viewmodel

import java.util.TimerTask

class ActivityFeedRefreshTask(
    private val viewModel: ActivityFeedViewModel,
    private val filter: String
) : TimerTask() {
    override fun run() {
        viewModel.searchQuery = filter
        viewModel.searchFeed()
    }
}
