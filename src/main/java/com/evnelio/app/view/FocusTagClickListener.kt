/*
 * Opens the tag picker for the focus setup view model, labelled "focus lock timer", under fragment
 * tag TagPickerFragment.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.TagPickerDialog

class FocusTagClickListener(private val activity: FLPFocusSetupActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    TagPickerDialog(activity.viewModel, "focus lock timer").show(activity.supportFragmentManager, "TagPickerFragment")
  }
}
