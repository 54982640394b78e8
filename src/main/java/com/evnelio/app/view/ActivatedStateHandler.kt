/*
 * Sets the activated flag on both the break button and the state text to whether a break is
 * running; binding must be non-null.
 */
package com.evnelio.app.view

internal class ActivatedStateHandler(private val fragment: TimerFragment) : (Boolean) -> Unit {
    override fun invoke(isInBreak: Boolean) {
        fragment.binding!!.breakButton.isActivated = isInBreak
        fragment.binding!!.stateText.isActivated = isInBreak
    }
}
