/*
 * Shows a log-out confirmation alert through AppUtils.showAlertDialog, with LogOutConfirmListener
 * handling the button press that performs the log-out. Without a fragment context, no dialog
 * appears.
 */
package com.evnelio.app.view.ui.settings

import com.evnelio.app.util.AppUtils

internal class ShowLogOutDialog(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.context?.let {
            AppUtils.showAlertDialog(
                activity = it,
                title = "Log out?",
                message = "Are you sure you would like to log out?",
                positiveButtonText = "Log Out",
                negativeButtonText = "Cancel",
                listener = LogOutConfirmListener(fragment)
            )
        }
    }
}
