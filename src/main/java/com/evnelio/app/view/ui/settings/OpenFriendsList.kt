/*
 * Logs a friend-list view with the source "settings" and starts the friends-list activity. Unlike
 * the link handlers, the event is sent only when the fragment has an activity.
 */
package com.evnelio.app.view.ui.settings

import android.content.Intent
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.FLPFriendsListActivity

internal class OpenFriendsList(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.activity?.let { activity ->
            Analytics.trackViewFriendList("settings")
            Intent(activity, FLPFriendsListActivity::class.java)
                .also(fragment::startActivity)
        }
    }
}
