/*
 * On click, opens a duration picker that reports to the timer setup view model, with the
 * subscription check enabled.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.DurationPickerDialog

class TimerSetupDurationClickListener(private val activity: FLPTimerSetupActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val picker = DurationPickerDialog(listener = activity.viewModel, checkSubscription = true)
        picker.show(activity.supportFragmentManager, "DurationPickerFragment")
    }
}
