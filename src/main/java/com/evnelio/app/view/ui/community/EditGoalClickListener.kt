package com.evnelio.app.view.ui.community

import android.view.View
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.DurationPickerDialog

class EditGoalClickListener(private val f: CreateGroupFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Fires on every tap, before the picker opens, tagged "edit" or "create".
        Analytics.track(
            "tap edit group productivity goal",
            HashMap<String, Any>().apply {
                val value: String = if (f.viewModel.isEditMode) "edit" else "create"
                put("mode", value)
            }
        )
        // Single mode with only the hours label shown, for a weekly goal.
        val dialog = DurationPickerDialog(
            viewModel = f.viewModel,
            dialogTitle = "Set a weekly goal",
            useSingleMode = true,
            showMinsText = false,
            showHrsText = true,
            isEditMode = f.viewModel.isEditMode
        )

        // The tag lets the fragment manager find this dialog later.
        dialog.show(f.parentFragmentManager, "DurationPickerFragment")
    }


}
