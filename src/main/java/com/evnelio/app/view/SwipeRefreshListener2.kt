/*
 * Restarts room polling in the host fragment's view model each time the user pulls to refresh.
 */
package com.evnelio.app.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener2(private val host: TimerGridFragment) : SwipeRefreshLayout.OnRefreshListener
{
    override fun onRefresh()
    {
        host.viewModel.startRoomPolling()
    }
}
