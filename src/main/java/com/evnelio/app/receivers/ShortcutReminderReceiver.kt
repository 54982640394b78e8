package com.evnelio.app.receivers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.evnelio.app.R
import com.evnelio.app.util.capitalize
import com.evnelio.app.view.LaunchActivity

/**
 * Shows a shortcut's weekly reminder: EvnelioApplication.scheduleAlarm sets the alarm with the
 * action com.evnelio.app.SHORTCUT_REMINDER and the shortcut's id and tag. Tapping the notification
 * opens the app, which starts the shortcut's timer from the tag extra.
 */
class ShortcutReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("intent_key_shortcut_id") ?: return
        val tag = intent.getStringExtra("intent_key_shortcut_tag") ?: return
        val launch = Intent(context, LaunchActivity::class.java)
            .putExtra("intent_key_shortcut_tag", tag)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val content = PendingIntent.getActivity(context, id.hashCode(), launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, "A1")
            .setSmallIcon(R.drawable.ic_icon_hourglass)
            .setContentTitle("Time for ${tag.capitalize()}")
            .setContentText("Start your ${tag.lowercase()} session now.")
            .setContentIntent(content)
            .setAutoCancel(true)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id.hashCode(), notification)
    }
}
