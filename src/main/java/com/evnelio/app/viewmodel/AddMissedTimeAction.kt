/*
 * Click action that logs a calendar "tap add missed time" event, then sets the stats refresh event
 * to true.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.Analytics
import app.databinding.EventLogger

internal class AddMissedTimeAction(private val viewModel: StatsViewModel) : () -> Unit {
    override fun invoke() {
        EventLogger.logEvent(Analytics, "source", "calendar", "tap add missed time")
        viewModel.refreshEvent.value = true
    }
}
