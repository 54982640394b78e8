/*
 * Shows a one-item dialog for a blocked user, given a pair of strings, and hands that same pair to
 * UnblockDialogClickListener, which reacts to the tap on the item.
 */
package com.evnelio.app.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class BlockedUserMenuHandler(private val activity: FLPBlockedUsersActivity) : (Pair<String, String>) -> Unit
{
    override fun invoke(menuData : Pair<String, String>)
    {
        // Build the block menu
        val dialog = MaterialAlertDialogBuilder(activity)
        dialog.setTitle("Manage block")
        val options = arrayOf<CharSequence>("Unblock")
        // The listener receives index 0 when the single Unblock entry is tapped.
        val clickHandler = UnblockDialogClickListener(activity, menuData)
        dialog.setItems(options, clickHandler)

        // Create and show
        val menu = dialog.create()
        menu.show()
    }
}
