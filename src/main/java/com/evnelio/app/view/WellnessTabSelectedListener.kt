package com.evnelio.app.view

import app.databinding.EventLogger
import com.evnelio.app.util.Analytics
import com.google.android.material.tabs.TabLayout

class WellnessTabSelectedListener(private val hub: WellnessHubActivity) :
    TabLayout.c_2 {
    // Uses the tab's label, lower-cased, as the content filter and logs the choice.
    override fun a(tab: TabLayout.f_2?) {
        // A null tab or label becomes the string "null", because toString is called on the
        // nullable result.
        hub.viewModel.trackName = tab?.b.toString().lowercase()
        hub.viewModel.restartPlaybackJob()
        hub.viewModel.trackName?.let { filterType ->
            EventLogger.logEvent(Analytics.instance, "filter type", filterType, "select content filter")
        }
    }
}
