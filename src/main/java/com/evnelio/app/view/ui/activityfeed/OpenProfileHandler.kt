/*
 * Opens FLPProfileActivity for the given username as another user's profile, with settings and
 * status off, follow changes on and the source set to my connections; it does nothing while the
 * fragment has no context.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.Intent
import com.evnelio.app.view.FLPProfileActivity

class OpenProfileHandler(
    private val fragment: ActivityFeedFragment
): (String) -> Unit {

    override fun invoke(username: String) {
        fragment.context?.let { context ->
            fragment.startActivity(
                Intent(context, FLPProfileActivity::class.java)
                    .putExtra("intent_key_profile_username", username)
                    .putExtra("intent_key_profile_settings", false)
                    .putExtra("intent_key_profile_status", false)
                    .putExtra("intent_key_my_profile", false)
                    .putExtra("intent_key_profile_follow_changes", true)
                    .putExtra("intent_key_profile_source", "my connections")
            )
        }
    }
}
