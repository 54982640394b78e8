/*
 * Opens the profile screen for a username tapped in the friends list, marking it as someone else's
 * profile.
 */
package com.evnelio.app.view

import android.content.Intent

internal class OpenProfileCallback(private val activity: FLPFriendsListActivity) : (String) -> Unit {
    override fun invoke(username: String) {
        val intent = Intent(activity, FLPProfileActivity::class.java)
        // The extras below turn settings, status and own-profile off and follow changes on, and
        // record the source as my connections. The profile screen must read the same key strings.
        intent.putExtra("intent_key_profile_username", username)
        intent.putExtra("intent_key_profile_settings", false)
        intent.putExtra("intent_key_profile_status", false)
        intent.putExtra("intent_key_my_profile", false)
        intent.putExtra("intent_key_profile_follow_changes", true)
        intent.putExtra("intent_key_profile_source", "my connections")
        activity.startActivity(intent)
    }
}
