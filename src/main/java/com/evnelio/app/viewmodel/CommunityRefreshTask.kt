/*
 * Timer task that sets the community view model's search query to its filter, then searches.
 */
package com.evnelio.app.viewmodel

import java.util.TimerTask

class CommunityRefreshTask(
    private val viewModel: CommunityViewModel,
    private val filter: String
) : TimerTask() {
    override fun run() {
        viewModel.searchQuery = filter
        viewModel.searchCommunity()
    }
}
