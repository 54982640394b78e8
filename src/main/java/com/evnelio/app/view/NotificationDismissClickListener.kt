/*
 * Hides the timer screen's notification prompt by setting notificationPrompt to false on click.
 */
package com.evnelio.app.view

import android.view.View

internal class NotificationDismissClickListener(private val fragment: TimerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.notificationPrompt.value = false
    }
}
