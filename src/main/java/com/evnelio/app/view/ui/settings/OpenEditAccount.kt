/*
 * Starts the edit-account activity from the settings fragment; if the fragment has no activity,
 * nothing is started.
 */
package com.evnelio.app.view.ui.settings

import android.content.Intent
import com.evnelio.app.view.FLPEditAccountActivity

internal class OpenEditAccount(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.activity?.let { activity ->
            Intent(activity, FLPEditAccountActivity::class.java)
                .also(fragment::startActivity)
        }
    }
}
