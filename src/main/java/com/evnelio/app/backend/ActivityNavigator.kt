package com.evnelio.app.backend

import android.app.Activity
import android.content.Intent
import com.evnelio.app.view.FLPFriendsListActivity

/** Screens the friend activity feed opens. */
object ActivityNavigator {
    /** Finding friends is done on the friends screen, where users are searched and followed. */
    object FriendSearchLauncher {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, FLPFriendsListActivity::class.java))
        }
    }
}
