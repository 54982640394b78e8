/*
 * Used for the hub's menu button. Flips the stored playbackControl flag inside a Kotpref bulk
 * edit, then reports it through FLPWellnessHubViewModel.trackPlaybackEvent.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.storage.WellnessHubPlayback
import com.evnelio.app.viewmodel.FLPWellnessHubViewModel

internal class WellnessPlaybackToggleListener(private val fragment: WellnessHubFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        WellnessHubPlayback.beginBulkEdit()
        try {
            WellnessHubPlayback.playbackControl = !WellnessHubPlayback.playbackControl
        } catch (e: Exception) {
            // If the write throws, the pending edit is dropped and the error is rethrown.
            WellnessHubPlayback.cancelBulkEdit()
            throw e
        }
        // The commit writes synchronously, so the new value is stored before the event is tracked.
        WellnessHubPlayback.blockingCommitBulkEdit()
        FLPWellnessHubViewModel.trackPlaybackEvent()
    }
}
