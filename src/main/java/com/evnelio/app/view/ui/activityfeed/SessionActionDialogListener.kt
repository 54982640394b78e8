/*
 * Handles a choice from a session's action list by position: 0 opens the session summary, 1 flips
 * its like state, 2 starts deletion. Deletion first fetches customer info asynchronously and hands
 * it to DeleteSessionHandler.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.DialogInterface
import android.content.Intent
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class SessionActionDialogListener(
    private val activity: ActivityThreadActivity,
    private val activityId: String,
    private val liked: Boolean
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> {
                Analytics.trackOpenPastSession("activity feed")
                val intent = Intent(activity, FLPTimerSummaryActivity::class.java)
                intent.putExtra("intent_key_summary_id", activityId)
                activity.startActivity(intent)
            }

            1 -> {
                // Sends the opposite of the liked value this listener was built with; liked = true
                // sends false.
                activity.viewModel.updateActivity(activityId, !liked)
            }

            2 -> {
                // Nothing is deleted here; only onSuccess is supplied, so the next step runs only
                // if the lookup succeeds.
                Purchases.sharedInstance.getCustomerInfoWith(onSuccess = DeleteSessionHandler(activity, activityId))
            }
        }
    }
}
