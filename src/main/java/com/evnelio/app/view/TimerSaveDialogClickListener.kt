/*
 * Handles the save choice of the end-timer dialog. It logs analytics, stops FullLockService, opens
 * the summary screen and finishes the timer activity.
 */
package com.evnelio.app.view

import android.content.DialogInterface
import android.content.Intent
import com.evnelio.app.model.FullLockService
import com.evnelio.app.util.Analytics

class TimerSaveDialogClickListener(private val activity: FLPTimerActivity): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Analytics.track("save session", null)
        Analytics.trackEndTimer("save")
        activity.stopService(Intent(activity, FullLockService::class.java))
        activity.startActivity(Intent(activity, FLPTimerSummaryActivity::class.java))
        // Finishing removes the timer screen from the back stack, so pressing back from the
        // summary does not return to it.
        activity.finish()
    }
}
