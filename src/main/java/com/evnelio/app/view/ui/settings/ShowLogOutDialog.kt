package com.evnelio.app.view.ui.settings

import com.evnelio.app.util.AppUtils

internal class ShowLogOutDialog(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // Without a context no dialog is shown; logging out happens only through
        // LogOutConfirmListener.
        fragment.context?.let {
            AppUtils.showAlertDialog(
                context = it,
                title = "Log out?",
                msg = "Are you sure you would like to log out?",
                positiveText = "Log Out",
                negativeText = "Cancel",
                onClickListener = LogOutConfirmListener(fragment)
            )
        }
    }
}
