/*
 * Starts FLPProfileActivity with three boolean extras and the source label "home tab", ignoring
 * the click flag.
 */
package com.evnelio.app.view.ui.home

import android.content.Intent
import com.evnelio.app.view.FLPProfileActivity

internal class ProfileOpener(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(clicked: Boolean) {
        // Without a context the fragment is detached, so nothing is started.
        val ctx = fragment.context ?: return
        val i = Intent(ctx, FLPProfileActivity::class.java)
        i.putExtra("intent_key_profile_settings", true)
        i.putExtra("intent_key_profile_status", false)
        i.putExtra("intent_key_my_profile", true)
        i.putExtra("intent_key_profile_source", "home tab")
        fragment.startActivity(i)
    }
}
