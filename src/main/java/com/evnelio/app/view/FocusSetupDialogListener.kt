/*
 * Any dialog button, whatever "which" is, starts lock mode through FullLockLauncher and then
 * finishes the focus setup activity.
 */
package com.evnelio.app.view

import android.content.DialogInterface
import com.evnelio.app.util.FullLockLauncher

class FocusSetupDialogListener(private val activity: FLPFocusSetupActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        FullLockLauncher.startLockMode(activity)
        activity.finish()
    }
}
