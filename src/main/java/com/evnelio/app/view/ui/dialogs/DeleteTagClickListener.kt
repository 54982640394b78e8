/*
 * On a delete click, logs an event, passes the fragment's existing tag to its listener for
 * deletion, then cancels the dialog.
 */
package com.evnelio.app.view.ui.dialogs

import android.content.DialogInterface
import app.databinding.EventLogger
import com.evnelio.app.util.Analytics

/**
 * Handle click of delete button in edit tag dialog
 */
class DeleteTagClickListener(private val dialog: TagDialogFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        EventLogger.logEvent(Analytics,"number", "single", "delete tag")
        // The qualified name reaches the fragment, because the parameter named dialog shadows the
        // field.
        this@DeleteTagClickListener.dialog.listener.deleteTag(
            this@DeleteTagClickListener.dialog.existingTag
        )
        dialog.cancel()
    }
}
