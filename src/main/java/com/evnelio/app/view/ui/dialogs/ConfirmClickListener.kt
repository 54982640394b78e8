/*
 * Passes the owner's confirmID to its listener's onTagSaved, if a listener is set, then cancels
 * the dialog.
 */
package com.evnelio.app.view.ui.dialogs

import android.content.DialogInterface

class ConfirmClickListener(private val owner: ConfirmDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        owner.listener?.onTagSaved(owner.confirmID)
        dialogInterface.cancel()
    }
}
