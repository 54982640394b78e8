/*
 * A property reference to isLoading, bound to the given WellnessHubPlayback receiver, whose get
 * reads the current value on each call.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.WellnessHubPlayback
import kotlin.jvm.internal.PropertyReference0Impl

internal class WellnessLoadingGetter(wellnessHubPlayback: Any)
    : PropertyReference0Impl(
    wellnessHubPlayback,
    WellnessHubPlayback::class.java,
    "isLoading",
    "isLoading()Z",
    0
) {
    override fun get(): Any {
        // The receiver must be a WellnessHubPlayback, or this cast throws.
        return (receiver as WellnessHubPlayback).isLoading
    }
}
