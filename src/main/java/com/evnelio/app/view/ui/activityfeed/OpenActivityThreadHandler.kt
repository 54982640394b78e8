/*
 * Logs an analytics event for opening an activity's thread, then starts ActivityThreadActivity
 * with the item's activityId; it does nothing when the fragment has no context.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.Intent
import com.evnelio.app.util.Analytics
import com.evnelio.app.viewmodel.ActivityItem

class OpenActivityThreadHandler(
    private val fragment: ActivityFeedFragment
): (ActivityItem) -> Unit {

    override fun invoke(viewModel: ActivityItem) {
        fragment.context?.let { context ->
            val source = if (fragment.binding!!.actionButton.isSelected) "all activity" else "your activity"
            hashMapOf("source" to source).also {
                Analytics.track("view activity thread", it)
            }
            fragment.startActivity(
                Intent(context, ActivityThreadActivity::class.java)
                    .putExtra("intent_key_activity_id", viewModel.activityId))
        }
    }
}
