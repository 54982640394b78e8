package com.evnelio.app.view

import android.view.View

/**
 * On click, calls setToStopwatch(false) on the owner's view model, then checks the start button if
 * it exists.
 */
class StopwatchModeClickListener(private val owner: TimeTagViewBinder) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.viewModel.setToStopwatch(false)
        owner.startButton?.isChecked = true
    }
}
