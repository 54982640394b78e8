/*
 * On each click, opens the duration picker dialog bound to the shortcut activity's view model,
 * with the subscription check turned on.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.DurationPickerDialog

class ManageShortcutDurationClickListener(private val activity: FLPManageShortcutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        DurationPickerDialog(activity.viewModel, checkSubscription = true).show(
            activity.supportFragmentManager,
            "DurationPickerFragment"
        )
    }
}
