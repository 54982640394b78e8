package com.evnelio.app.view

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * Opens this app's notification settings, where notifications can be enabled by hand.
 */
internal class NotificationSettingsOnClickListener(private val fragment: TimerFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
        fragment.startActivity(intent)
    }
}
