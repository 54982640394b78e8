/*
 * Supplier that reads the playback object's isPlaying value each time it is invoked.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.WellnessHubPlayback

internal class WellnessPlaybackAccessor(private val receiver: WellnessHubPlayback) :
    () -> Boolean {
    override fun invoke() = receiver.isPlaying
}
