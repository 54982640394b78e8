package com.evnelio.app.view.ui.dialogs

import android.content.DialogInterface
import com.evnelio.app.util.Analytics

/**
 * Handle click of save button in edit tag dialog
 */
class SaveTagClickListener2(private val dialog: TagDialogFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // When title is blank or colorKey is null, nothing is saved, yet the dialog is still
        // cancelled below.
        when {
            this@SaveTagClickListener2.dialog.viewModel.title.isNullOrBlank() -> Unit
            this@SaveTagClickListener2.dialog.viewModel.colorKey == null -> Unit
            // A non-blank taskId selects an update of an existing tag; the earlier branches guarantee
            // title and colorKey are non-null here.
            !this@SaveTagClickListener2.dialog.viewModel.taskId.isNullOrBlank() -> {

                // Save changes TO EXISTING TAG and notify listener
                this@SaveTagClickListener2.dialog.listener.updateTag(
                    this@SaveTagClickListener2.dialog.viewModel.taskId!!,
                    this@SaveTagClickListener2.dialog.viewModel.title!!,
                    this@SaveTagClickListener2.dialog.viewModel.colorKey!!
                )
            }
            else -> {

                // Save changes TO NEW TAG and notify listener
                Analytics.track(
                    "add tag", null
                )
                // Only new tags are tracked.
                this@SaveTagClickListener2.dialog.listener.createTag(
                    this@SaveTagClickListener2.dialog.viewModel.title!!,
                    this@SaveTagClickListener2.dialog.viewModel.colorKey!!
                )
            }
        }

        // Cancel dialog
        dialog.cancel()
    }
}
