/*
 * Opens a 12-hour time picker preset to the view model's stored hour and minute, and the view
 * model receives the chosen time.
 */
package com.evnelio.app.view

import android.app.TimePickerDialog
import android.view.View
import com.evnelio.app.viewmodel.FLPManageShortcutViewModel

class ShortcutTimePickerClickListener(
    private val activity: FLPManageShortcutActivity
) : View.OnClickListener {

    override fun onClick(view: View) {

        val timePickerDialog = TimePickerDialog(
            activity,
            activity.viewModel as TimePickerDialog.OnTimeSetListener,
            activity.viewModel.hour,
            activity.viewModel.minute,
            false
        )

        timePickerDialog.show()
    }
}
