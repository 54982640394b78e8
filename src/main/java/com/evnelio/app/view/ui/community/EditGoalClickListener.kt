/*
 * On a tap, logs an analytics event tagged "edit" or "create" according to the view model's mode.
 * It then opens a duration picker whose listener is the fragment's view model.
 */
package com.evnelio.app.view.ui.community

import android.view.View
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.DurationPickerDialog

class EditGoalClickListener(private val f: CreateGroupFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics.track(
            "tap edit group productivity goal",
            HashMap<String, Any>().apply {
                val value: String = if (f.viewModel.isEditMode) "edit" else "create"
                put("mode", value)
            }
        )
        // The weekly goal offers "no weekly goal" and tracks cancelling.
        val dialog = DurationPickerDialog(
            listener = f.viewModel,
            title = "Set a weekly goal",
            showResetOption = true,
            trackCancel = true,
            isEditMode = f.viewModel.isEditMode
        )

        // The picker is shown through the parent fragment manager under a fixed tag.
        dialog.show(f.parentFragmentManager, "DurationPickerFragment")
    }


}
