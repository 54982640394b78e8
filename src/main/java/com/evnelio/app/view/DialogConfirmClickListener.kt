/*
 * Dialog click listener that starts full lock mode for the activity, ignoring which dialog button
 * was pressed.
 */
package com.evnelio.app.view

import android.content.DialogInterface
import com.evnelio.app.util.FullLockLauncher

class DialogConfirmClickListener(private val activity: FLPMainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        FullLockLauncher.startLockMode(activity)
    }
}
