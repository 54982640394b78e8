package com.evnelio.app.viewmodel

import com.evnelio.app.util.Analytics
import app.databinding.EventLogger

/**
 * Logs the stats page tap from the home feed and raises [HomeViewModel.openPurchaseEvent].
 */
internal class HomeStatsNavigationLambda(private val homeViewModel: HomeViewModel) : () -> Unit {
    override fun invoke(): Unit {
        // The tap is logged before the event is raised.
        EventLogger.logEvent(Analytics, "source", "home feed", "tap stats page")
        homeViewModel.openPurchaseEvent.setValue(true)
    }
}
