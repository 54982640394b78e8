package com.evnelio.app.view

/**
 * Mirrors the received selected state onto the focus button of the timer screen.
 */
class SelectedStateObserver(private val fragment: TimerFragment) : (Boolean?) -> Unit {
    override fun invoke(flag: Boolean?) {
        // A null state or an unbound view throws here instead of being skipped.
        fragment.binding!!.focusButton.isSelected = flag!!
    }
}
