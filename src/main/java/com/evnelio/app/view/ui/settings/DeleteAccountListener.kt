/*
 * Handles a tap in the manage-account item list. The first item logs an analytics event and opens
 * a confirmation dialog. That dialog reports its answer to the settings fragment, which is passed
 * as its listener. Any other index falls through the when and does nothing.
 */
package com.evnelio.app.view.ui.settings

import android.content.DialogInterface
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment

class DeleteAccountListener(
    private val fragment: SettingsFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            // Index 0 is the only item, "Delete account", in the list that ManageAccountClick
            // builds.
            0 -> {
                Analytics.track("tap delete my account", null)
                // Nothing is deleted here; that waits on the "Yes" button of ConfirmDialogFragment.
                ConfirmDialogFragment(
                    confirmID = ConfirmationType.DeleteAccount,
                    confirmTitle = "Are you sure?",
                    confirmBody = "Deleting your account will erase your saved data across all Example products. This action is irreversible!",
                    confirmYes = "Yes",
                    confirmNo = "Never mind",
                    themeResId = 2132017458,
                    listener = fragment
                ).show(
                    fragment.parentFragmentManager,
                    "ConfirmationDialogFragment"
                )
            }
        }
    }
}
