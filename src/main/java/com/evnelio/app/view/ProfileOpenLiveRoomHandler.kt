/*
 * Opens another user's profile from the live room, given a pair of username and on-break flag.
 */
package com.evnelio.app.view

import android.content.Intent

internal class ProfileOpenLiveRoomHandler(private val fragment: TimerGridFragment) : (Pair<String, Boolean>) -> Unit {
    override fun invoke(userInfo: Pair<String, Boolean>) {
        val context = fragment.context
        val intent = Intent(context, FLPProfileActivity::class.java)
        intent.putExtra("intent_key_profile_username", userInfo.first)
        intent.putExtra("intent_key_profile_on_break", userInfo.second)
        intent.putExtra("intent_key_profile_status", true)
        // Unlike the own-profile path, my-profile is false and a username is sent in place of the
        // settings flag.
        intent.putExtra("intent_key_my_profile", false)
        intent.putExtra("intent_key_profile_source", "live room")
        fragment.startActivity(intent)
    }
}
