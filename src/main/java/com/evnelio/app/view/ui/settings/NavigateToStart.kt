/*
 * Sends the user back to the start activity in a new task, then resets application state through
 * EvnelioApplication.reset with the fragment's context.
 */
package com.evnelio.app.view.ui.settings

import android.content.Intent
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.view.FLPStartActivity

internal class NavigateToStart(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.context?.let { context ->
            Intent(context, FLPStartActivity::class.java)
                .apply {
                    // CLEAR_TASK together with NEW_TASK drops every activity in the current task,
                    // so Back cannot return to settings.
                    flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                .also(fragment::startActivity)

            EvnelioApplication.reset(context)
        }
    }
}
