/*
 * Closes a DurationPickerDialog from its cancel button, first logging a cancel analytics event
 * tagged edit or create when the dialog's trackCancel flag is set.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View
import com.evnelio.app.util.Analytics
import java.util.HashMap

class CancelGoalClickListener internal constructor(private val dialog: DurationPickerDialog): View.OnClickListener {
    override fun onClick(view: View){
                if (dialog.trackCancel) {
                    val properties = HashMap<String, Any>()
                    properties["mode"] = if (dialog.isEditMode) {
                                "edit"
                            } else {
                                "create"
                            }
                    Analytics.track("cancel group productivity goal dialogue", properties)
                }
                // Dismissal runs whether or not the event was tracked.
                dialog.dismiss()

    }
}
