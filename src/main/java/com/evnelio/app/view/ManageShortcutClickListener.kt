/*
 * Deletes the current shortcut through the manage-shortcut view model when the bound view is
 * clicked.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.viewmodel.FLPManageShortcutViewModel

class ManageShortcutClickListener(private val activity: FLPManageShortcutActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        (activity.viewModel as FLPManageShortcutViewModel).deleteShortcut()
    }
}
