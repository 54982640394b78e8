/*
 * On click, shows a tag picker tied to the timer setup view model, passing "one-off timer" as its
 * source label.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.TagPickerDialog

class TimerSetupTagPickerClickListener(private val activity: FLPTimerSetupActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val picker = TagPickerDialog(activity.viewModel, "one-off timer")
        picker.show(activity.supportFragmentManager, "TagPickerFragment")
    }
}
