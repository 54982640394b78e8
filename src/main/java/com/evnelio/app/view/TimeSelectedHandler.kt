package com.evnelio.app.view

internal class TimeSelectedHandler(private val viewHolder: TimeTagViewBinder) : (Int) -> Unit {
    override fun invoke(time: Int) {
        // Forwards the selected time with the views the listener updates: time table, reset button and
        // status label.
        viewHolder.listener.timeSelected(viewHolder.context, viewHolder.viewModel, viewHolder.timeTableLayout, viewHolder.resetButton, viewHolder.statusLabel, time)
    }
}
