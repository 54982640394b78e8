package com.evnelio.app.view

internal class TimeSelectedHandler(private val viewHolder: TimeTagViewBinder) : (Int) -> Unit {
    override fun invoke(time: Int) {
        // Forwards the selected time with the views the listener updates: tags, reset button and
        // status label.
        viewHolder.listener.timeSelected(viewHolder.context, viewHolder.viewModel, viewHolder.tagsLayout, viewHolder.resetButton, viewHolder.statusLabel, time)
    }
}
