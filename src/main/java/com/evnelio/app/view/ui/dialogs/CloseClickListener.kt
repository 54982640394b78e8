package com.evnelio.app.view.ui.dialogs

import android.view.View

/**
 * Dismisses the edit tag dialog on click
 */
class CloseClickListener(private val dialog: TagDialogFragment) : View.OnClickListener {

    /**
     * The clicked view is ignored, so any view using this listener makes the same call.
     */
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
