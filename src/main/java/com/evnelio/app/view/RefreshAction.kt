package com.evnelio.app.view

/**
 * Forwards to the notification permission request of the timer fragment.
 */
class RefreshAction(private val fragment: TimerFragment) : () -> Unit {
    override fun invoke() {
        // Only requests notification permission; nothing else happens here.
        fragment.requestNotificationPermission()
    }
}
