/*
 * Marks a notification as requested on the timer view model, then checks notification permission
 * using the fragment's context.
 */
package com.evnelio.app.view

class TimerStartAction(
    private val fragment: TimerFragment,
) : (() -> Unit) {

    override fun invoke() {
        fragment.viewModel.notificationRequested.setValue(true)
        fragment.viewModel.checkNotificationPermission(fragment.requireContext())
    }
}
