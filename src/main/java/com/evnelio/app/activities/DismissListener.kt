/*
 * Adapts the picker library's dismiss callback so that closing the picker also dismisses the
 * wrapped MessageDialog.
 */
package com.evnelio.app.activities

import android.content.DialogInterface
import com.evnelio.app.customviews.MessageDialog
import com.codetroopers.betterpickers.OnDialogDismissListener

internal class DismissListener(private val dialog: MessageDialog) : OnDialogDismissListener {
	override fun onDialogDismiss(di: DialogInterface?) {
		dialog.dismiss()
	}
}
