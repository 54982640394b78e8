/*
 * A pull-to-refresh gesture restarts the owner's view model playback job.
 */
package com.evnelio.app.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(private val owner: WellnessHubFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {

        owner.viewModel.restartPlaybackJob()
    }
}
