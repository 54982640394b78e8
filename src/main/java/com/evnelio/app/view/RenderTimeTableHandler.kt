package com.evnelio.app.view

internal class RenderTimeTableHandler(private val viewHolder: TimeTagViewBinder) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Rebuilds the time table from the view model.
        viewHolder.listener.renderTimeTable(viewHolder.context, viewHolder.viewModel, viewHolder.timeTableLayout)
    }
}
