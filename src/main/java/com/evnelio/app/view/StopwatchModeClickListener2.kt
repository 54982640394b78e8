package com.evnelio.app.view

import android.view.View

/**
 * Generates and exposes a function as a callback to handle the click event.
 */
class StopwatchModeClickListener2(private val options: TimeTagViewBinder) : View.OnClickListener {
    override fun onClick(v: View?) {
        options.viewModel.setToStopwatch(true)
        // With no stop button bound, only the view model switches to stopwatch.
        options.stopButton?.isChecked = true
    }
}
