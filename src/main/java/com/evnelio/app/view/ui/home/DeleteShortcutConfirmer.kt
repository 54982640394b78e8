/*
 * Ignores the shortcut id it receives and shows a fixed delete confirmation dialog, passing the
 * home view model as its listener and using the fragment's parent fragment manager.
 */
package com.evnelio.app.view.ui.home

import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType

internal class DeleteShortcutConfirmer(
    private val fragment: HomeFragment,
) : (String) -> Unit {
    override fun invoke(id:String) {
        ConfirmDialogFragment(
            ConfirmationType.DeleteShortcut,
            "Delete this task timer?",
            "Your data will still be accessible in your stats.",
            confirmYes = "Yes",
            listener = fragment.viewModel
        ).show(fragment.parentFragmentManager, "ConfirmationDialogFragment")
    }
}
