/*
 * Logs a view of activity notifications, noting whether any new ones exist, then opens the
 * notifications screen; nothing happens when the fragment has no context.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.Intent
import android.view.View
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory

/**
 * Opens the activity notifications screen.
 */
class NotificationsClickListener(private val fragment: ActivityFeedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.context?.let { context ->
            val newItems = UserInfo.activityNotificationCount > 0
            // The flag is true for any positive stored count, so 3 gives true and 0 gives false.
            val attrs = EmptyMapFactory.createEmptyMap(Analytics)
            attrs.put("has new notifications", newItems)
            Analytics.track("view activity notifications", attrs)
            fragment.startActivity(Intent(context, FLPFeedNotificationsActivity::class.java))
        }
    }
}
