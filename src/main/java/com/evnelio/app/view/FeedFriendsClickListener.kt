package com.evnelio.app.view

import android.content.Intent
import android.view.View
import com.evnelio.app.util.Analytics

/**
 * Tap listener on the feed screen that logs the event and opens the friends-list activity.
 */
internal class FeedFriendsClickListener(private val feedActivity: FLPUserFeedActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view is logged before navigating, so the event is sent whenever the tap fires.
        Analytics.trackViewFriendList("friend feed")
        // The feed activity is the launch context, so the friends list opens above the feed.
        val friendsPage = Intent(feedActivity, FLPFriendsListActivity::class.java)
        feedActivity.startActivity(friendsPage)
    }
}
