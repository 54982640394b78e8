/*
 * Handles the submit button of a DurationPickerDialog by logging analytics, then reporting the
 * chosen duration to the dialog's listener and dismissing. A zero duration with the picker path
 * not taken closes the dialog without notifying the listener.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View
import com.evnelio.app.util.Analytics
import com.evnelio.app.viewmodel.HomeViewModel
import java.util.HashMap

class SubmitGoalClickListener internal constructor(private val dialog: DurationPickerDialog) : View.OnClickListener {

    override fun onClick(view: View){
                // The submit event is also gated on trackCancel.
                if(dialog.trackCancel){
                    val properties = HashMap<String, Any>()
                    properties["mode"] = if(dialog.isEditMode){
                            "edit"
                        } else {
                            "create"
                        }
                    Analytics.track("submit group productivity goal dialogue", properties)
                }


                if(dialog.listener is HomeViewModel){
                    // Example: 1 hour and 30 minutes gives 90 total minutes, which is logged as
                    // the new daily goal when the listener is HomeViewModel.
                    val totalMinutes =
                        (dialog.binding!!.hoursPicker.value * 60) + dialog.binding!!.minutePicker.value

                    val properties = HashMap<String, Any>()
                    properties["source"] = "home page"
                    properties["goal length"] = totalMinutes
                    Analytics.track("change daily goal", properties)
                }

                // When the picker was changed and pickerVisible is true (set by the no-weekly-goal
                // switch), 0 and 0 are sent instead of the picker values.
                if(dialog.viewModel.pickerChanged && dialog.viewModel.pickerVisible.value == true) {
                    dialog.listener.durationChanged(0, 0)
                } else {
                    if(dialog.binding!!.hoursPicker.value > 0 || dialog.binding!!.minutePicker.value > 0) {
                        dialog.listener.durationChanged(dialog.binding!!.hoursPicker.value, dialog.binding!!.minutePicker.value)
                    } else {
                        dialog.dismiss()
                        return
                    }
                }
                dialog.dismiss()
            }
}
