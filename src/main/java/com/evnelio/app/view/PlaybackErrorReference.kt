/*
 * A property reference bound to a receiver for WellnessHubPlayback.playbackError. get casts the
 * receiver and reads the property, so a receiver of another type throws ClassCastException.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.WellnessHubPlayback
import kotlin.jvm.internal.PropertyReference0Impl

internal class PlaybackErrorReference(receiver: Any?) :
    PropertyReference0Impl(
        receiver,
        WellnessHubPlayback::class.java,
        "playbackError",
        "getPlaybackError()I",
        0,
    ) {
    override fun get(): Any = (receiver as WellnessHubPlayback).playbackError
}
