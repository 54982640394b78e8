/*
 * Handles the notification permission request result by rechecking the permission. A denial first
 * sets notificationRequested to true, then runs the same recheck.
 */
package com.evnelio.app.view

import androidx.activity.result.ActivityResultCallback

internal class TimerFragPermissionResultListener(private val fragment: TimerFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            // requireContext throws if the fragment is not attached to a context.
            fragment.viewModel.checkNotificationPermission(fragment.requireContext())
        } else {
            fragment.viewModel.notificationRequested.value = true
            fragment.viewModel.checkNotificationPermission(fragment.requireContext())
        }
    }
}
