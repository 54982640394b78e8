/*
 * Opens the profile activity for the current user from the live room. It passes the on-break flag
 * and marks the profile as a status view with settings mode off.
 */
package com.evnelio.app.view

import android.content.Intent

internal class ProfileMyProfileHandler(private val fragment: TimerGridFragment) : (Boolean) -> Unit {
    override fun invoke(isOnBreak: Boolean) {
        val context = fragment.context
        val intent = Intent(context, FLPProfileActivity::class.java)
        intent.putExtra("intent_key_profile_settings", false)
        intent.putExtra("intent_key_profile_on_break", isOnBreak)
        intent.putExtra("intent_key_profile_status", true)
        intent.putExtra("intent_key_my_profile", true)
        intent.putExtra("intent_key_profile_source", "live room")
        fragment.startActivity(intent)
    }
}
