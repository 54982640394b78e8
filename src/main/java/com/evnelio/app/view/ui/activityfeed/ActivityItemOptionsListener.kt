/*
 * Reacts to a tap in an activity's options dialog by the tapped row's position: it opens the
 * session summary, flips the activity's visibility through the fragment's view model, or fetches
 * customer info and passes it to a delete-confirmation handler. The constructor values fix which
 * activity, type and current visibility every row acts on.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * Handles menu and list item selections for the activity feed.
 */
class ActivityItemOptionsListener(
    private val activity: FragmentActivity,
    private val activityId: String,
    private val fragment: ActivityFeedFragment,
    private val activityType: Int,
    private val isPrivate: Boolean
) : DialogInterface.OnClickListener {

    /**
     * which is the row position in the dialog's item list, so the order of rows in that list must
     * match these branches; any position other than 0 to 2 does nothing.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> doShowSession(activityId)
            // This passes the opposite of the current visibility; activityType is sent with the
            // analytics event.
            1 -> fragment.viewModel.setActivityVisibility(activityId, activityType, !isPrivate)
            // Only an onSuccess callback is given, so nothing here reacts if fetching the customer
            // info fails.
            2 -> Purchases.sharedInstance.getCustomerInfoWith(
                onSuccess = DeleteSessionConfirmHandler(fragment, activityId, activity)
            )
        }
    }

    /**
     * The id travels under the intent_key_summary_id extra, and the screen is started from the
     * fragment rather than from the activity.
     */
    private fun doShowSession(activityId: String) {
        Analytics.trackOpenPastSession("activity feed")
        val intent = Intent(activity, FLPTimerSummaryActivity::class.java)
        intent.putExtra("intent_key_summary_id", activityId)
        fragment.startActivity(intent)
    }
}
