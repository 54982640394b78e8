/*
 * Records the discard in analytics, then ends the timer as discarded, whichever dialog button was
 * pressed.
 */
package com.evnelio.app.view

import android.content.DialogInterface
import com.evnelio.app.util.Analytics

class TimerDiscardDialogListener(
    private val activity: FLPTimerActivity
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, which: Int) {
        Analytics.track("discard session", null)
        Analytics.trackEndTimer("discard")
        // The which argument is ignored, so any button wired to this listener discards the
        // session.
        activity.endTimer(discarded = true)
    }

}
