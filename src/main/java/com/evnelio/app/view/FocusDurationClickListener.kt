package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.DurationPickerDialog

class FocusDurationClickListener(private val activity: FLPFocusSetupActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    // Opens the duration picker within the plan's duration limits, tagged DurationPickerFragment.
    DurationPickerDialog(activity.viewModel, checkSubscription = true).show(activity.supportFragmentManager, "DurationPickerFragment")
  }
}
