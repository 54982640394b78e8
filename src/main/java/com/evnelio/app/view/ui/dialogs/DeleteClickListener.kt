/*
 * Passes the owner's confirmID to its listener's onTagDeleted, if a listener is set, then cancels
 * the dialog.
 */
package com.evnelio.app.view.ui.dialogs

import android.content.DialogInterface

class DeleteClickListener(private val owner: ConfirmDialogFragment): DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        owner.listener?.onTagDeleted(owner.confirmID)
        dialogInterface.cancel()
    }
}
