/*
 * Copies the received Boolean into the timer container's activated state.
 */
package com.evnelio.app.view

internal class SetTimerButtonActivatedLambda(private val activity: FLPTimerActivity) : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    activity.binding.container.isActivated = it
  }
}
