/*
 * Handles a tap in the blocked-user menu. For index 0, the only entry, it records the pair's first
 * string as the view model's pending query and opens a confirmation dialog naming the pair's
 * second string. The view model is the dialog's listener, so it receives the answer. Any other
 * index does nothing.
 */
package com.evnelio.app.view

import android.content.DialogInterface
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType

class UnblockDialogClickListener(
    private val activity: FLPBlockedUsersActivity,
    private val menuData: Pair<String, String> )
    : DialogInterface.OnClickListener
{
    override fun onClick(dialogInterface : DialogInterface, optionIndex : Int)
    {
        when(optionIndex) {
            // Unblock
            // Confirm on another dialog
            0 -> {
                // Set before the dialog opens, so the view model knows which entry the
                // confirmation refers to.
                activity.viewModel.pendingQuery = menuData.first
                ConfirmDialogFragment(ConfirmationType.UnblockUser, "Unblock ${menuData.second}?", "They will now be able to see your activity and interact with you on Evnelio. Evnelio won't let them know you unblocked them.", confirmYes = "Unblock", confirmNo = "Cancel", themeResId = 2132017458, listener = activity.viewModel).show(activity.supportFragmentManager, "ConfirmationDialogFragment")
            }
        }
    }
}
