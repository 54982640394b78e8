/*
 * Exposes CurrentTimer's isPaused as a zero-argument property reference bound to one receiver.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.CurrentTimer
import kotlin.jvm.internal.PropertyReference0Impl

// Bound reference to CurrentTimer.isPaused
private class CurrentTimerPausedProperty(boundReceiver: Any?) :
  PropertyReference0Impl(boundReceiver, CurrentTimer::class.java, "isPaused", "isPaused()Z", 0) {
  /**
   * The bound receiver is cast, so it must be a CurrentTimer.
   */
  override fun get(): Any? = (receiver as CurrentTimer).isPaused
}
