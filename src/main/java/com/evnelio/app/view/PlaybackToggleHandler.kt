/*
 * Ignores its argument and toggles audio. It pauses if WellnessHubPlayback reports playing and
 * resumes otherwise, and does nothing when mediaService is null.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.WellnessHubPlayback

internal class PlaybackToggleHandler(private val activity: FLPTimerActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (WellnessHubPlayback.isPlaying) {
            activity.mediaService?.pauseAudio()
        } else {
            activity.mediaService?.resumeAudio()
        }
    }
}
