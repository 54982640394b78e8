/*
 * When the dialog appears, this opens its bottom sheet fully expanded and turns off dragging so
 * the sheet cannot be swiped away.
 */
package com.evnelio.app.view.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(
    private val dialog: Dialog,
    private val fragment: TagPickerDialog) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        if (dialog is BottomSheetDialog) {
            // The sheet is found by the Material library's own id. A missing view, or one that is
            // not a FrameLayout, gives null and leaves the dialog unchanged.
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout

            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)

                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }
    }
}
