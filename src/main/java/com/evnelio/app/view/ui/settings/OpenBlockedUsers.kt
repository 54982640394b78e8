/*
 * Starts the blocked-users activity from the settings fragment; if the fragment has no activity,
 * nothing is started.
 */
package com.evnelio.app.view.ui.settings

import android.content.Intent
import com.evnelio.app.view.FLPBlockedUsersActivity

internal class OpenBlockedUsers(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.activity?.let { activity ->
            Intent(activity, FLPBlockedUsersActivity::class.java)
                .also(fragment::startActivity)
        }
    }
}
