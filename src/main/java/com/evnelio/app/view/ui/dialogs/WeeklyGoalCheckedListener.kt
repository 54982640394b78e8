/*
 * Reacts to the no-weekly-goal switch of a DurationPickerDialog. It stores the switch state in the
 * view model's pickerVisible, logs select or deselect when trackCancel is set, and dims and
 * disables the duration pickers while the switch is checked.
 */
package com.evnelio.app.view.ui.dialogs

import android.widget.CompoundButton
import com.evnelio.app.util.Analytics
import java.util.HashMap

class WeeklyGoalCheckedListener internal constructor(private val dialog: DurationPickerDialog)  : CompoundButton.OnCheckedChangeListener{
    override  fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean){

                // SubmitGoalClickListener reads this value to decide whether to send 0 and 0.
                dialog.viewModel.pickerVisible.value = isChecked
                val modeVal = if (dialog.isEditMode) "edit" else "create"
                if(isChecked){
                    if(dialog.trackCancel) {
                        val properties = HashMap<String, Any>()
                        properties["mode"] = modeVal
                        Analytics.track("select no weekly goal", properties)
                    }
                }else{
                    if(dialog.trackCancel) {
                        val properties = HashMap<String, Any>()
                        properties["mode"] = modeVal
                        Analytics.track("deselect no weekly goal", properties)
                    }
                }

                // A checked switch gives 0.5 alpha on the label and unit views, and an unchecked
                // one restores full opacity.
                val disableOpacity: Float = if(isChecked)
                    0.5f
                else
                    1f
                dialog.binding!!.labelView.alpha = disableOpacity
                dialog.binding!!.unitView.alpha = disableOpacity
                dialog.binding!!.hoursPicker.isEnabled = !isChecked
                dialog.binding!!.minutePicker.isEnabled = !isChecked
            }
}
