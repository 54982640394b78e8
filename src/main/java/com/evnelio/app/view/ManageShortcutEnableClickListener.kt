/*
 * Saves the manage-shortcut settings with true on click. The activity's view model must be an
 * FLPManageShortcutViewModel, or the cast throws.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.viewmodel.FLPManageShortcutViewModel

internal class ManageShortcutEnableClickListener(private val activity: FLPManageShortcutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        (activity.viewModel as FLPManageShortcutViewModel).saveChanges(true)
    }
}
