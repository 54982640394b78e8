/*
 * Logs the view and opens the friends list screen from the feed fragment.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.Intent
import android.view.View
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.FLPFriendsListActivity

/**
 * Opens the friends list.
 */
class FriendsListClickListener(private val fragment: ActivityFeedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When the fragment has no context, neither the event is logged nor the screen opened.
        fragment.context?.let {
            Analytics.trackViewFriendList("activity feed")
            fragment.startActivity(Intent(it, FLPFriendsListActivity::class.java))
        }
    }
}
