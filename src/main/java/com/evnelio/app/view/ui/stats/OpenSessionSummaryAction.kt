/*
 * Given a session ID, records a past-session open from the calendar and then starts the summary
 * screen with that ID attached as an extra.
 */
package com.evnelio.app.view.ui.stats

import android.content.Intent
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.FLPTimerSummaryActivity

// Opens the summary screen of a past session
internal class OpenSessionSummaryAction(private val fragment: StatsFragment) :
    (String) -> Unit {
    override fun invoke(sessionID: String) {
        val activity = fragment.activity
        Analytics.trackOpenPastSession("calendar")
        val intent = Intent(activity, FLPTimerSummaryActivity::class.java)
        intent.putExtra("intent_key_summary_id", sessionID)
        fragment.startActivity(intent)
    }
}
