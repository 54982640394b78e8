/*
 * Ignores which button was pressed: any button wired to this listener asks the fragment's view
 * model to log out and then cancels the dialog.
 */
package com.evnelio.app.view.ui.settings

import android.content.DialogInterface

class LogOutConfirmListener(
    private val fragment: SettingsFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.logOut()
        dialog.cancel()
    }
}
