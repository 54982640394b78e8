/*
 * Keeps a file-private property reference to WellnessHubPlayback's playbackControl.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.WellnessHubPlayback

private val PlaybackControlProperty = WellnessHubPlayback::playbackControl
