/*
 * Handles a tap on the timer screen's notification prompt. It checks POST_NOTIFICATIONS, then
 * hides the prompt, asks the fragment to request the permission, or points the user to the app
 * settings.
 */
package com.evnelio.app.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class NotificationPermissionClickListener(private val fragment: TimerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The runtime notification permission exists only from Android 13 (TIRAMISU), so on older
        // versions the click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val status = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS)
            // If the permission is already granted, only the prompt is hidden.
            if (status == PackageManager.PERMISSION_GRANTED) {
                fragment.viewModel.notificationPrompt.value = false
            } else if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                fragment.requestNotificationPermission()
            } else {
                // Otherwise a dialog sends the user to settings through
                // NotificationSettingsOnClickListener. Cancel only closes the dialog and leaves
                // notificationPrompt as it was.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("Enable Notifications")
                    .setMessage("Notifications are disabled. You can enable them manually in the app settings.")
                    .setPositiveButton("Go to Settings", NotificationSettingsOnClickListener(fragment))
                    .setNegativeButton("Cancel", null)
                    .show()
            }
        }
    }
}
