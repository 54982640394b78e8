/*
 * Opens a duration picker over the add-time screen when the view is clicked. The chosen duration
 * goes to the activity's view model, and the subscription check is turned on.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.DurationPickerDialog

class AddTimeDurationClickListener(private val activity: FLPAddTimeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        DurationPickerDialog(
            listener = activity.viewModel,
            checkSubscription = true
        ).show(activity.supportFragmentManager, "DurationPickerFragment")
    }
}
