/*
 * When clicked, logs the tap, sets the jumpToStats flag inside a UserInfo bulk edit, commits it,
 * and then goes back through the back dispatcher.
 */
package com.evnelio.app.view

import android.view.View
import app.databinding.EventLogger
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics

class TimerSummaryStatsClickListener(
    private val activity: FLPTimerSummaryActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventLogger.logEvent(Analytics, "source", "timer summary", "tap see more stats")
        UserInfo.beginBulkEdit()
        // If setting the flag throws, the bulk edit is cancelled and the exception rethrown, so
        // the commit and the back navigation are skipped.
        try {
            UserInfo.jumpToStats = true
        } catch (e: Exception) {
            UserInfo.cancelBulkEdit()
            throw e
        }
        // The commit blocks, so the flag is stored before the back navigation starts.
        UserInfo.blockingCommitBulkEdit()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
