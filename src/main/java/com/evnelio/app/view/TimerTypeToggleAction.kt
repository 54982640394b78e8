/*
 * Passes a stopwatch on/off toggle to the view holder's listener, together with the timer panel,
 * both labels and the start and stop buttons that the listener updates.
 */
package com.evnelio.app.view

// TIMER LISTENERS  ///////////////////////////////////////////////////////////////////////////////////

internal class TimerTypeToggleAction(private val viewHolder: TimeTagViewBinder) : (Boolean) -> Unit {
    override fun invoke(isStopwatch: Boolean) {
        viewHolder.listener.toggleTimerType(viewHolder.context, viewHolder.timerPanel, viewHolder.primaryLabel, viewHolder.secondaryLabel, viewHolder.startButton, viewHolder.stopButton, isStopwatch)
    }
}
