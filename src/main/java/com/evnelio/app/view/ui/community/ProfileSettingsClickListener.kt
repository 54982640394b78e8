/*
 * Opens the user's own profile settings from the community tab, passing extras that select
 * settings mode, the user's own profile and the source label.
 */
package com.evnelio.app.view.ui.community

import android.content.Intent
import android.view.View
import com.evnelio.app.view.FLPProfileActivity

/**
 * OnClickListener implementation for transitions to user profile settings
 */
class ProfileSettingsClickListener(val fragment: CommunityFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.context
        // Without a context the fragment is detached and the click does nothing.
        context?.let {
            val intent = Intent(context, FLPProfileActivity::class.java)
            // These keys are plain strings, so they must match those read by FLPProfileActivity
            // exactly.
            intent.putExtra("intent_key_profile_settings", true)
            intent.putExtra("intent_key_profile_status", false)
            intent.putExtra("intent_key_my_profile", true)
            intent.putExtra("intent_key_profile_source", "community tab")
            fragment.startActivity(intent)
        }
    }

}
