/*
 * Builds four notification channels through the app's factory helpers, then adjusts their badge,
 * vibration and lock-screen settings with the other helpers. All four are registered with the
 * NotificationManager in a single call.
 */
package com.evnelio.app.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.evnelio.app.AlertChannelFactory
import com.evnelio.app.ChannelBadgeEnabler
import com.evnelio.app.ChannelBadgeHider
import com.evnelio.app.ChannelLockscreenSetter
import com.evnelio.app.ChannelVibrationEnabler
import com.evnelio.app.HighImportanceChannelFactory
import com.evnelio.app.LowImportanceChannelFactory
import com.evnelio.app.MinImportanceChannelFactory

/**
 * Registers the app's notification channels: "A1" and "B1" (high importance), "D1" (the focus-lock
 * timer) and "C2" (media playback). Channels exist only from Android 8.
 */
fun createChannels(context: Context) {
    // Returns early below API 26, where NotificationChannel and createNotificationChannels do not
    // exist.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val general = HighImportanceChannelFactory.createChannel("General")
    ChannelBadgeEnabler.enableBadge(general)

    val alerts = AlertChannelFactory.createChannel("Alerts")
    ChannelVibrationEnabler.enableVibration(alerts)
    ChannelLockscreenSetter.applyLockscreenPublic(alerts)
    ChannelBadgeEnabler.enableBadge(alerts)

    val timer = LowImportanceChannelFactory.createChannel("Focus timer")
    ChannelBadgeHider.disableBadge(timer)
    ChannelLockscreenSetter.applyLockscreenPublic(timer)

    val media = MinImportanceChannelFactory.createChannel("Media playback")
    ChannelBadgeHider.disableBadge(media)

    // Registering the list again on a later call is allowed by Android, and settings the user has
    // changed on an existing channel are kept.
    manager.createNotificationChannels(listOf(general, alerts, timer, media))
}
