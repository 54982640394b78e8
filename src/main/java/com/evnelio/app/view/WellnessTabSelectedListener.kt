/*
 * Turns a wellness hub tab choice into the view model's track filter, restarts playback and logs
 * the chosen filter. Unselecting and reselecting a tab do nothing.
 */
package com.evnelio.app.view

import app.databinding.EventLogger
import com.evnelio.app.util.Analytics
import com.google.android.material.tabs.TabLayout

class WellnessTabSelectedListener(private val hub: WellnessHubFragment) :
    TabLayout.OnTabSelectedListener {
    // Uses the tab's label, lower-cased, as the content filter and logs the choice.
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // toString runs on the nullable text, so a null tab or label becomes the string "null"
        // rather than a null filter.
        hub.viewModel.trackName = tab?.text.toString().lowercase()
        hub.viewModel.restartPlaybackJob()
        hub.viewModel.trackName?.let { filterType ->
            EventLogger.logEvent(Analytics, "filter type", filterType, "select content filter")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
