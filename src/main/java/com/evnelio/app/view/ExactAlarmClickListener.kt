/*
 * Opens the system exact-alarm permission screen for this app when tapped, then resets the timer
 * view model's tutorialShown flag to false.
 */
package com.evnelio.app.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/** Open system settings to the exact-alarm permission screen for this app. */
internal class ExactAlarmClickListener(private val liveCountFragment: TimerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
            // The package URI points the settings screen at this app's own entry.
            data = Uri.parse("package:" + liveCountFragment.requireContext().packageName)
        }
        liveCountFragment.startActivity(intent)
        liveCountFragment.viewModel.tutorialShown.value = false
    }
}
