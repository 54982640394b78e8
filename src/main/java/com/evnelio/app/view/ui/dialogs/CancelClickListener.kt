/*
 * Dialog button handler that toggles pause on the timer fragment's view model, skipping that step
 * when the view model is null, then cancels the dialog.
 */
package com.evnelio.app.view.ui.dialogs

import android.content.DialogInterface

class CancelClickListener(val timerFragment: InfoDialogFragment) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		timerFragment.timerViewModel?.togglePause()
		dialog.cancel()
	}
}
