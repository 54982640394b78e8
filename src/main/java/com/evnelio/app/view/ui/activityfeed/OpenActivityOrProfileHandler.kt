/*
 * Handles a tap on a notification row. A row carrying an activity id opens its thread; otherwise a
 * row with a relationship id opens that user's profile.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.Intent
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.FLPProfileActivity
import com.evnelio.app.viewmodel.FeedItemModel

internal class OpenActivityOrProfileHandler(
    private val fragment: FLPFeedNotificationsActivity
) : Function1<FeedItemModel, Unit> {
    override fun invoke(item: FeedItemModel) {
        val activityId = item.title
        if (activityId != null) {
            val props = hashMapOf(
                "source" to "notifications"
            )
            // Only the thread path is tracked, tagged with notifications as the source.
            Analytics.track("view activity thread", props)
            Intent(fragment, ActivityThreadActivity::class.java).apply {
                putExtra("intent_key_activity_id", activityId)
                fragment.startActivity(this)
            }
        } else if (item.subtitle != null) {
            // Reached only when title is null; if subtitle is null as well, the tap does nothing.
            // The extras open someone else's profile rather than the user's own.
            Intent(fragment, FLPProfileActivity::class.java).apply {
                putExtra("intent_key_profile_username", item.username)
                putExtra("intent_key_profile_settings", false)
                putExtra("intent_key_profile_status", false)
                putExtra("intent_key_my_profile", false)
                putExtra("intent_key_profile_follow_changes", true)
                putExtra("intent_key_profile_source", "my connections")
                fragment.startActivity(this)
            }
        }
    }
}
