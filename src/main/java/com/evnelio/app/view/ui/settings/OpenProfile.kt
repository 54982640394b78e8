/*
 * Opens the user's own profile activity from settings. The extras flag it as the current user's
 * profile, opened from settings, with the status flag set to false. Nothing starts without a
 * fragment context.
 */
package com.evnelio.app.view.ui.settings

import android.content.Intent
import com.evnelio.app.view.FLPProfileActivity

internal class OpenProfile(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.context?.let { context ->
            Intent(context, FLPProfileActivity::class.java)
                .apply {
                    putExtra("intent_key_profile_settings", true)
                    putExtra("intent_key_profile_status", false)
                    putExtra("intent_key_my_profile", true)
                    putExtra("intent_key_profile_source", "settings")
                }
                .also(fragment::startActivity)
        }
    }
}
