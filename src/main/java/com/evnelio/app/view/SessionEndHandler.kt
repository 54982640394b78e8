/*
 * Logs how a timer session ended, then swaps the timer screen for the summary screen.
 */
package com.evnelio.app.view

import android.content.Intent
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.Analytics

/**
 * Implements a forwarding action to handle when a timer session comes to an end.
 */
class SessionEndHandler(private val fragment: TimerFragment) : (Boolean) -> Unit {
    override fun invoke(remote: Boolean) {
        // The order of checks matters: a paused timer is logged as a break abandon, otherwise a
        // positive lastSeen is logged as abandoned, and zero or less is logged as a completed
        // session.
        Analytics.trackEndTimer(
            if (CurrentTimer.isPaused) "break abandon" else if (CurrentTimer.lastSeen > 0L) "abandoned" else "session complete"
        )
        val activity = fragment.activity as? FLPTimerActivity
        if (activity != null) {
            activity.playChime()
            activity.startActivity(
                Intent(
                    activity, FLPTimerSummaryActivity::class.java
                )
            )
            activity.finish()
        } else {
            // Without a timer activity host, the summary opens only if the fragment still has a
            // context.
            val context = fragment.context
            if (context != null) {
                val summaryIntent =
                    Intent(context, FLPTimerSummaryActivity::class.java)
                val intentActivity = fragment.activity
                intentActivity?.startActivity(summaryIntent)
            }
            val intentActivity = fragment.activity
            intentActivity?.finish()
        }
    }
}
