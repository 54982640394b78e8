package com.evnelio.app.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.evnelio.app.R
import com.evnelio.app.lock.CasualLockActivity
import com.evnelio.app.lock.CurrentFlipOffSession

// Notifications of the light (casual) lock of the middle generation, on the "A1" channel.

private fun notifyLock(context: Context, id: Int, title: String, text: String) {
    val open = Intent(context, CasualLockActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val content = PendingIntent.getActivity(context, id, open,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    val notification = NotificationCompat.Builder(context, "A1")
        .setSmallIcon(R.drawable.ic_icon_hourglass)
        .setContentTitle(title)
        .setContentText(text)
        .setContentIntent(content)
        .setAutoCancel(true)
        .build()
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, notification)
}

/** Reminds the user on a break of the lock, every five minutes of the break (segment 1 = 5 min). */
object BreakNotifier {
    const val NOTIFICATION_ID = 10098

    @JvmStatic
    fun showBreakReminder(context: Context, segment: Int) {
        val text = if (segment > 0) "You have been on a break for ${segment * 5} minutes."
        else "Your break has started. Come back to continue your session."
        notifyLock(context, NOTIFICATION_ID, "On a break", text)
    }

    @JvmStatic
    fun dismiss(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
    }
}

/** Tells the user the lock ended because they stayed away past the grace period. */
object ExpiryNotifier {
    const val NOTIFICATION_ID = 10099

    @JvmStatic
    fun notifyExpired(context: Context) {
        notifyLock(context, NOTIFICATION_ID, "Session ended", "You left the lock for too long, so your session has ended.")
    }
}

/** Tells the user the lock session was completed. */
object NotificationLockSuccess {
    const val NOTIFICATION_ID = 10100

    @JvmStatic
    fun notify(context: Context, session: CurrentFlipOffSession) {
        notifyLock(context, NOTIFICATION_ID, "Session complete", "Well done! Your #${session.record.category.name} session is complete.")
    }
}
