package com.evnelio.app.view

internal class TimerReloadHandler(val fragment: WellnessHubFragment)
    : (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        // The Boolean argument is ignored, so every emission refreshes the track states.
        fragment.viewModel.updateTrackStates()
    }
}
