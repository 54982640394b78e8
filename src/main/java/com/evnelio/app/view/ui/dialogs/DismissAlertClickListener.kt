/*
 * Handles a tap on the info dialog's second text. It logs the tap and toggles the timer's pause if
 * a timer view model was set. It then sets the flag that keeps this kind of alert hidden and
 * closes the dialog.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View
import com.evnelio.app.model.storage.EvnelioFlags
import com.evnelio.app.model.storage.InfoDialogType
import com.evnelio.app.util.Analytics

class DismissAlertClickListener(private val fragment: InfoDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.track("disable dialogue", null)
        fragment.timerViewModel?.togglePause()

        // Only five dialog types have a hidden flag. Any other type sets nothing and only
        // dismisses.
        when (fragment.dialogType) {
            InfoDialogType.breakStart -> EvnelioFlags.breakOnAlertHidden = true
            InfoDialogType.multitaskOn -> EvnelioFlags.multitaskOnAlertHidden = true
            InfoDialogType.multitaskOff -> EvnelioFlags.multitaskOffAlertHidden = true
            InfoDialogType.multitaskEnabled -> EvnelioFlags.multitaskEnabledAlertHidden = true
            InfoDialogType.multitaskDisabled -> EvnelioFlags.multitaskDisabledAlertHidden = true
            else -> Unit
        }
        fragment.dismiss()
    }
}
